/*
 * Shows a dialog that asks the reader to rate a finished book by picking one of five faces, then
 * send the answer or skip. onCreateDialog inflates the layout, wires every button, copies the book
 * id from the navigation arguments into the view model, and installs two callbacks the view model
 * invokes: onError shows a snackbar and onSuccess closes the dialog. Each face click reports the
 * pick to the view model and then re-reads all five opacities from it, so the view model alone
 * decides how the faces look.
 */
package org.readium.r2.testapp.library

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.readium.r2.testapp.databinding.FragmentBookEndQuestionBinding
import org.readium.r2.testapp.library.viewmodels.BookCompletionQuestionViewModel

class BookCompletionQuestionDialog : AppCompatDialogFragment() {
    private lateinit var binding: FragmentBookEndQuestionBinding
    private val completionQuestionViewModel: BookCompletionQuestionViewModel by viewModels()
    private val args: BookCompletionQuestionDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(requireContext())
        // Inflated with a null parent because the dialog builder attaches the root through
        // setView; this must come first, since every setup call below touches binding.
        binding = FragmentBookEndQuestionBinding.inflate(layoutInflater, null, false)
        setUpSend()
        setUpSkip()
        setUpButtonListeners()
        // Runs when the dialog is built, before any click can reach sendAnswer, so the view model
        // already has the id when it sends.
        setQuestionBookId()
        setUpOnError()
        setUpOnSuccess()

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun setQuestionBookId() {
        completionQuestionViewModel.bookId = args.bookOpdsId
    }

    private fun setUpOnError() {
        // The view model passes a string resource id, resolved here with getString.
        completionQuestionViewModel.onError = { message ->
            val errorMessage = getString(message)
            val view = findView()
            if (view != null) {
                // Anchored on the activity's content view rather than the dialog's own layout;
                // when findView returns null, the error is silently not shown.
                val snack = Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG)
                snack.show()
            }
        }
    }

    private fun setUpOnSuccess() {
        completionQuestionViewModel.onSuccess = {
            dismiss()
        }
    }

    private fun findView(): View? {
        // activity is null once the fragment is detached, and the safe call then yields null.
        val activity = activity
        return activity?.findViewById(android.R.id.content)
    }

    private fun setUpSend() {
        binding.send.setOnClickListener {
            completionQuestionViewModel.sendAnswer()
        }
    }

    private fun setUpSkip() {
        // Skipping only dismisses the dialog and never calls the view model, so no answer is sent.
        binding.skip.setOnClickListener {
            dismiss()
        }
    }

    private fun setUpButtonListeners() {
        binding.faceVeryBad.setOnClickListener {
            completionQuestionViewModel.pickFaceVeryBad()
            updateFaceAlphas()
        }

        binding.faceBad.setOnClickListener {
            completionQuestionViewModel.pickFaceBad()
            updateFaceAlphas()
        }

        binding.faceOkay.setOnClickListener {
            completionQuestionViewModel.pickFaceOkay()
            updateFaceAlphas()
        }

        binding.faceGood.setOnClickListener {
            completionQuestionViewModel.pickFaceGood()
            updateFaceAlphas()
        }

        binding.faceGreat.setOnClickListener {
            completionQuestionViewModel.pickFaceGreat()
            updateFaceAlphas()
        }
    }

    /**
     * All five faces are refreshed after every pick, so the face chosen before takes its new
     * opacity from the view model as well.
     */
    private fun updateFaceAlphas() {
        binding.faceVeryBad.alpha = completionQuestionViewModel.getButtonVeryBadOpacity()
        binding.faceBad.alpha = completionQuestionViewModel.getButtonBadOpacity()
        binding.faceOkay.alpha = completionQuestionViewModel.getButtonOkayOpacity()
        binding.faceGood.alpha = completionQuestionViewModel.getButtonGoodOpacity()
        binding.faceGreat.alpha = completionQuestionViewModel.getButtonGreatOpacity()
    }
}
