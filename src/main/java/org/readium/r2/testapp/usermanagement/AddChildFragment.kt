/*
 * Screen for creating a child profile on top of BaseChildFragment, which supplies the title, the
 * explanation, the buttons and the alert dialog. The main button asks the view model to add the
 * child and the extra button is hidden and does nothing. Dismissing the dialog with its negative
 * button returns to the previous screen after a short pause.
 */
package org.readium.r2.testapp.usermanagement

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel

class AddChildFragment(
    override val fragmentTitleRes: Int = R.string.add_child_title,
    override val fragmentExplanationRes: Int = R.string.create_child_explanation,
    override val extraButtonTextRes: Int? = null,
    override var extraButtonVisible: Boolean = false
) : BaseChildFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its state lasts across configuration
     * changes but not after the fragment is removed.
     */
    override val editOrAddChildViewModel: EditOrAddChildViewModel by viewModels()

    override fun onMainActionButtonClick() {
        editOrAddChildViewModel.addChild()
    }

    override fun onAlertDialogNegativeButtonClick() {
        navigateDelayed()
    }

    override fun onExtraActionButtonClick() {}

    private fun navigateDelayed(): Job {
        // lifecycleScope cancels this coroutine if the fragment is destroyed during the pause, so
        // popBackStack is not reached on a dead fragment.
        return lifecycleScope.launch {
            // Waits 500 ms before leaving the screen.
            delay(500)
            findNavController().popBackStack()
        }
    }
}
