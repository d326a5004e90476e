/*
 * Dialog whose return button asks DeleteBookViewModel to delete the book given by the navigation
 * args, while cancel just dismisses. onCreateDialog inflates the binding, wires both buttons and
 * the view model's event channel, and wraps the root in a titleless Material alert dialog. A
 * BookDeleteMessage event shows a snackbar on the activity's content view, then closes the dialog.
 */
package org.readium.r2.testapp.library

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentLibraryReturnBinding
import org.readium.r2.testapp.library.viewmodels.DeleteBookViewModel

class ReturnDialog : AppCompatDialogFragment() {
    private var _binding: FragmentLibraryReturnBinding? = null
    /**
     * Valid only while _binding is set; reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!

    private val deleteBookViewModel: DeleteBookViewModel by viewModels()

    private val args: ReturnDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryReturnBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, since the dialog window supplies none.
        _binding = FragmentLibraryReturnBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )

        setUpReturnBook()
        setUpCancel()
        setUpChannelReceiver()

        val dialog = MaterialAlertDialogBuilder(
            requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog
        )
            .setView(binding.root)
            .create()
        // Drops the window title so only the custom layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    private fun setUpReturnBook() {
        binding.returnBook.setOnClickListener {
            deleteBookViewModel.deleteBook(args.bookDbId)
        }
    }

    private fun setUpCancel() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setUpChannelReceiver() {
        deleteBookViewModel.channel.receive(this) { handleEvent(it) }
    }

    private fun handleEvent(event: DeleteBookViewModel.Event) {
        when (event) {
            is DeleteBookViewModel.Event.BookDeleteMessage -> {
                // The activity's content view outlives the dialog, so the snackbar stays after
                // dismiss(); when detached, no message appears.
                findView()?.let {
                    Snackbar.make(
                        it,
                        it.resources.getString(event.messageRes),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Every handled event closes the dialog, even without a snackbar.
        dismiss()
    }

    private fun findView(): View? = activity?.findViewById(android.R.id.content)

    override fun onDestroyView() {
        // Cleared so the fragment holds no destroyed views.
        _binding = null
        super.onDestroyView()
    }
}
