/*
 * Hosts the feed screens with a bottom navigation bar and records analytics when the screen was
 * opened from a notification. During onCreate the bottom bar is set up before the layout is shown,
 * and then the launching intent is checked for deep-link extras. Tracking happens only when those
 * extras carry both a notification title and a book ID. Leaving the screen uses a fast fade
 * transition.
 */
package org.readium.r2.testapp.opds

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels

import org.readium.r2.testapp.BaseActivity
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ActivityFeedBinding
import org.readium.r2.testapp.utils.extensions.setCustomNavigation
import org.readium.r2.testapp.viewmodels.NotificationTrackViewModel

import timber.log.Timber

class FeedActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedBinding
    private val analyticsViewModel: NotificationTrackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedBinding.inflate(layoutInflater)

        setUpBottomNavigationBar()

        setContentView(binding.root)

        tryTrackingNotificationClick(intent)
    }

    private fun setUpBottomNavigationBar() {
        // Click listener for bottom navigation menu icons
        binding.bottomNavigationBar.setCustomNavigation(this)
        // Marks the first menu entry as selected when this activity starts.
        binding.bottomNavigationBar.menu.getItem(0).isChecked = true
    }

    private fun tryTrackingNotificationClick(intent: Intent) {
        // A plain launch without extras cannot be a notification deep link.
        if (intent.extras == null) return
        val extras = intent.getDeepLinkExtras()
        if (extras == null) Timber.i("Deep link extras are not available")
        extras ?: return
        // The title key is used to tell notification launches apart from other deep links.
        if (!extras.containsKey(NOTIFICATION_TITLE_KEY)) {
            Timber.i("Deep link is not started from a notification")
            return
        }
        if (extras.containsKey(NOTIFICATION_BOOK_ID_KEY))
            analyticsViewModel.trackNotificationWithBookId(extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the fade replaces the default closing animation.
        overridePendingTransition(R.anim.faster_fade_in, R.anim.faster_fade_out)
    }
}
