/*
 * Confirmation dialog for deleting a child profile, with delete and cancel buttons from its own
 * layout placed inside a Material alert dialog. Deleting goes through the activity-scoped
 * EditOrAddChildViewModel. The request therefore reaches the same view model instance that other
 * screens of the activity get from activityViewModels, and the dialog closes on either button.
 */
package org.readium.r2.testapp.usermanagement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSwitchUserDeleteChildBinding
import org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel

class DeleteChildDialog : AppCompatDialogFragment() {
    private var _binding: FragmentSwitchUserDeleteChildBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared with the host activity rather than owned by this dialog, so it outlives the
     * dismissal.
     */
    private val editChildViewModel: EditOrAddChildViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            FragmentSwitchUserDeleteChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentSwitchUserDeleteChildBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        setUpDeleteChild()
        setUpCancel()
        // The custom layout supplies all of the content, so the window's title area is removed.
        return MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog).setView(binding.root).create()
            .apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    private fun setUpDeleteChild() {
        binding.deleteChild.setOnClickListener {
            // The dialog closes right after asking for deletion and does not wait for a result.
            editChildViewModel.deleteChild()
            dismiss()
        }
    }

    private fun setUpCancel() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }
}
