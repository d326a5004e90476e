/*
 * Hosts the library screen. In onCreate it inflates the layout, sets up the bottom bar, replays a
 * pending notification link, then listens to the nav graph so the sponsor splash can be offered
 * whenever the library main fragment becomes current. These steps follow setContentView because
 * the bar and NavHostFragment come from the inflated layout.
 */
package org.readium.r2.testapp.library

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.readium.r2.testapp.BaseActivity
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ActivityLibraryBinding
import org.readium.r2.testapp.library.viewmodels.SplashImageViewModel
import org.readium.r2.testapp.library.viewmodels.factories.SplashImageViewModelFactory
import org.readium.r2.testapp.opds.getBookDetailExplicitLink
import org.readium.r2.testapp.utils.extensions.setCustomNavigation

class LibraryActivity : BaseActivity() {

    private lateinit var binding: ActivityLibraryBinding

    /**
     * Scoped to the activity by viewModels, so one instance survives destination changes and
     * configuration changes.
     */
    private val sponsorSplashViewModel: SplashImageViewModel by viewModels { SplashImageViewModelFactory(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLibraryBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setUpBottomNavigationBar()

        tryNavigatingFromNotification()

        setupSplashscreenNavigation()
    }

    private fun setUpBottomNavigationBar() {
        binding.bottomNavigationBar.setCustomNavigation(this)
        binding.bottomNavigationBar.menu.getItem(2).isChecked = true
    }

    private fun tryNavigatingFromNotification() {
        // Only intents carrying a book_id extra are treated as coming from a notification.
        if (!intent.hasExtra("book_id")) return

        val bundle = intent?.extras ?: return
        val bookDetailExplicitLink = getBookDetailExplicitLink(this, bundle)

        // Removing the extra means a later call on this same intent finds no book_id and does not
        // navigate twice.
        intent.removeExtra("book_id")
        // Nothing is sent when no link could be built from the extras.
        bookDetailExplicitLink?.send()
    }

    private fun setupSplashscreenNavigation() {
        val libraryNavHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val libraryNavController = libraryNavHostFragment.navController
        // Fires on every destination change, so the check repeats each time libraryMainFragment is
        // reached again.
        libraryNavController.addOnDestinationChangedListener { navController, destination, _ ->
            if (destination.id == R.id.libraryMainFragment) {
                tryShowingSponsorSplash(navController)
            }
        }
    }

    private fun tryShowingSponsorSplash(navController: NavController) {
        // Navigation is passed as a callback, leaving the view model to decide whether the splash
        // is shown.
        sponsorSplashViewModel.tryShowingSponsorSplash {
            navController.navigate(R.id.action_global_splashImageDialog)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow acts like back.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        // The transition override must follow super.finish() to replace the exit animation.
        super.finish()
        // Close the activity with a fade animation
        overridePendingTransition(R.anim.faster_fade_in, R.anim.faster_fade_out)
    }
}
