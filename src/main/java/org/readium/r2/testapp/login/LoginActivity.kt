/*
 * Hosts the login flow by inflating the bound layout while it is still hidden and then asking the
 * landing view model to try auto-login with two callbacks. If auto-login succeeds, the library
 * opens with the launching intent's extras carried over. If it fails, the UI and its background
 * are revealed. The binding must be assigned before autoLogin runs, because showUI reads it.
 */
package org.readium.r2.testapp.login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.ActivityLoginBinding
import org.readium.r2.testapp.library.LibraryActivity
import org.readium.r2.testapp.login.viewmodels.LandingViewModel
import org.readium.r2.testapp.login.viewmodels.SharedPresentationViewModel
import org.readium.r2.testapp.login.viewmodels.factories.createLandingViewModelFactory
import org.readium.r2.testapp.utils.extensions.applyCatalogNavigationFlags
import org.readium.r2.testapp.utils.extensions.putExtrasIfNotFromHistory

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    private val presentationViewModel: SharedPresentationViewModel by viewModels()
    /**
     * Built through a factory that receives the application, whereas the presentation model above
     * uses the default factory.
     */
    private val landingViewModel: LandingViewModel by viewModels {
        createLandingViewModelFactory(application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated below, so the inflated views use this theme.
        setTheme(R.style.RegisterTheme)

        binding = ActivityLoginBinding.inflate(layoutInflater).apply {
            // The UI stays hidden until auto-login fails, at which point `showUI()` will be called
            viewModel = presentationViewModel
            lifecycleOwner = this@LoginActivity
            root.visibility = View.INVISIBLE
        }
        setContentView(binding.root)

        // The first reference is the success path and the second is the failure path, matching the
        // order described in the comment above.
        landingViewModel.autoLogin(::navigateToCatalog, ::showUI)
    }

    internal fun showUI() {
        window.setBackgroundDrawableResource(R.drawable.login_background)
        binding.root.visibility = View.VISIBLE
    }

    internal fun navigateToCatalog() {
        // Extras and flags are read from the intent that started this activity, not from the new
        // library intent.
        val extras = intent.extras
        val flags = intent.flags
        Intent(this, LibraryActivity::class.java).apply {
            applyCatalogNavigationFlags()
            // Extras are copied only when the launching intent had any, and the original flags go
            // with them so the helper can tell how this activity was started.
            if (extras != null) {
                putExtrasIfNotFromHistory(extras, flags)
            }
            startActivity(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button is treated the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
