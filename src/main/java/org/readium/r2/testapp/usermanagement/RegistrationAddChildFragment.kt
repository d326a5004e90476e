/*
 * Registration step where a child profile is added or the step is skipped. The main button asks
 * the view model to add a child. The extra button opens the catalog straight away. The dialog's
 * negative button opens the catalog after a short delay. While the fragment is resumed, the back
 * button sends the user to the device home screen instead of popping the fragment.
 */
package org.readium.r2.testapp.usermanagement

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.opds.FeedActivity
import org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel

class RegistrationAddChildFragment(
    override val fragmentTitleRes: Int = R.string.create_child_title_register,
    override val fragmentExplanationRes: Int = R.string.create_child_explanation,
    override val extraButtonTextRes: Int? = R.string.skip_this_step,
    override var extraButtonVisible: Boolean = true
) : BaseChildFragment() {

    override val editOrAddChildViewModel: EditOrAddChildViewModel by viewModels()

    /**
     * Lazy and held in a field so that the same instance is added in onResume and removed in
     * onPause.
     */
    private val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goToHomeScreen()
            }
        }
    }

    /**
     * Go to the device home screen
     */
    private fun goToHomeScreen() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK is set because the home activity is started in a task of its own.
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
    }

    override fun onResume() {
        super.onResume()
        // This overload of addCallback has no lifecycle owner, so the callback must be removed by
        // hand in onPause. Otherwise back would keep going home after this fragment is left.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.remove()
    }

    override fun onMainActionButtonClick() {
        editOrAddChildViewModel.addChild()
    }

    override fun onExtraActionButtonClick() {
        navigateToCatalog()
    }

    private fun navigateToCatalog() = Intent(requireContext(), FeedActivity::class.java).let { intent ->
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        // The extra key is passed to FeedActivity as true.
        intent.putExtra("create_directory_key", true)
        startActivity(intent)
    }

    override fun onAlertDialogNegativeButtonClick() {
        navigateToCatalogDelayed()
    }

    /**
     * Opens the catalog after a short delay.
     */
    private fun navigateToCatalogDelayed() = lifecycleScope.launch {
        // Waits 500 ms. The coroutine runs in lifecycleScope, so it is cancelled if the fragment
        // is destroyed before the catalog opens.
        delay(500)
        navigateToCatalog()
    }
}
