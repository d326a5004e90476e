/*
 * Wires app navigation onto views: a bottom bar whose three items each open a screen with a quick
 * fade, and a view whose click opens the account screen carrying a toolbar configuration. Every
 * launch turns off the default animation with a flag, then applies the fade pair through
 * overridePendingTransition, which is called right after startActivity so that it applies to that
 * launch.
 */
package org.readium.r2.testapp.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.AccountActivity
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.opds.FeedActivity
import org.readium.r2.testapp.search.books.SearchActivity
import org.readium.r2.testapp.utils.AccountToolbarConfig
import org.readium.r2.testapp.utils.putConfiguration

/**
 * The context must be an Activity, since each branch casts it to one for the transition. The class
 * check compares the exact runtime class, so tapping the item for the screen already shown does
 * nothing.
 */
fun BottomNavigationView.setCustomNavigation(context: Context, webTitle: String? = null) {
    setOnItemSelectedListener {
        when (it.itemId) {
            R.id.allBooks -> {
                if (context.javaClass != FeedActivity::class.java) {
                    val intent = Intent(context, FeedActivity::class.java)
                    intent.apply {
                        // CLEAR_TOP brings an existing instance to the front and closes the
                        // screens above it, instead of stacking a duplicate.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(
                        R.anim.faster_fade_in,
                        R.anim.faster_fade_out
                    )
                }
            }

            R.id.myBooks -> {
                if (context.javaClass != LibraryActivity::class.java) {
                    val intent = Intent(context, LibraryActivity::class.java)
                    intent.apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(
                        R.anim.faster_fade_in,
                        R.anim.faster_fade_out
                    )
                }
            }
            R.id.search -> {
                if (context.javaClass != SearchActivity::class.java) {
                    val intent = Intent(context, SearchActivity::class.java)
                    // Only the no-animation flag is set here, so unlike the other two items, a
                    // search screen already in the stack is not cleared back to.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(
                        R.anim.faster_fade_in,
                        R.anim.faster_fade_out
                    )
                }
            }
        }
        // Returning false means the tapped item is not shown as selected.
        false
    }
}

private fun getBackgroundColor(context: Context, colorId: Int): Int {
    // On N and newer this uses the theme-aware overload with no theme; older releases use the
    // single-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.getColor(colorId, null)
    } else {
        context.resources.getColor(colorId)
    }
}

fun android.view.View.setUserManagementLink(
    holderActivity: Activity,
    toolbarConfig: AccountToolbarConfig
) {
    val context = this.context
    setOnClickListener {
        val intent = Intent(context, AccountActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putConfiguration(toolbarConfig)
        context.startActivity(intent)
        holderActivity.overridePendingTransition(R.anim.faster_fade_in, R.anim.faster_fade_out)
    }
}
