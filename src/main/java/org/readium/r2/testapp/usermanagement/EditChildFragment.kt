/*
 * Loads the child passed in the navigation arguments into the activity-scoped view model when the
 * view is created, so the inherited form starts from the child's current values. The main button
 * asks the view model to save the edit. The extra button opens the delete dialog. A success
 * message is shown as a long snackbar, and the back stack is popped half a second later.
 */
package org.readium.r2.testapp.usermanagement

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.readium.r2.testapp.R
import org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel

class EditChildFragment(
    @StringRes override val fragmentTitleRes: Int = R.string.edit_child_title_text,
    @StringRes override val fragmentExplanationRes: Int = R.string.edit_child_explanation,
    @StringRes override val extraButtonTextRes: Int? = R.string.delete_child_text,
    override var extraButtonVisible: Boolean = true
) : BaseChildFragment() {

    private val args: EditChildFragmentArgs by navArgs()

    /**
     * The view model is scoped to the activity, so the values posted here are shared with other
     * fragments of that activity rather than tied to this fragment.
     */
    override val editOrAddChildViewModel: EditOrAddChildViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the fields are filled only once the base setup
        // has run.
        populateFields()
    }

    private fun populateFields() {
        val child = args.childToEdit
        editOrAddChildViewModel.let {
            // postValue hands the update to the main thread, so observers see the new name after
            // this method returns, not during it.
            it.name.postValue(child.name)
            it.postSavedAge(child.age)
            it.username = child.username
            it.gender.postValue(child.gender)
            // A child with no avatar is passed an empty string instead of null.
            it.setAvatar(child.avatar ?: "")
        }
    }

    override fun onMainActionButtonClick() {
        editOrAddChildViewModel.editChild()
    }

    override fun onExtraActionButtonClick() {
        findNavController().navigate(EditChildFragmentDirections.actionEditChildFragmentToDeleteChildDialog())
    }

    /**
     * Cancelling the dialog needs no extra action on this screen.
     */
    override fun onAlertDialogNegativeButtonClick() {}

    override fun showSuccessMessageDialog(message: String) {
        // If the view is already gone, view is null, so neither the snackbar nor the delayed
        // navigation happens.
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG) }?.let {
            navigateDelayed()
            it.show()
        }
    }

    /**
     * The coroutine runs in lifecycleScope, so if the fragment is destroyed within the 500 ms
     * delay, it is cancelled and popBackStack is never called.
     */
    private fun navigateDelayed() = lifecycleScope.launch {
        delay(500)
        findNavController().popBackStack()
    }
}
