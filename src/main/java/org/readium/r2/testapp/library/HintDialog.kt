/*
 * Shows a hint in a Material alert dialog with a dismiss button and a checkbox; ticking the box
 * stores showHint as false in the "org.readium.r2.settings" preferences. onCreateDialog inflates
 * the binding, wires both controls and passes the binding's root to the dialog. onCreateView
 * reuses that same binding, and onDestroyView clears it.
 */
package org.readium.r2.testapp.library

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.readium.r2.testapp.databinding.FragmentHintBinding

class HintDialog : AppCompatDialogFragment() {

    private var _binding: FragmentHintBinding? = null

    /**
     * Throws if used before inflation or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A DialogFragment builds its dialog before onCreateView, so the binding normally already
        // exists here and the dialog's own view is returned.
        if (_binding == null) {
            _binding = FragmentHintBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent, because the builder attaches the view to the dialog.
        _binding = FragmentHintBinding.inflate(LayoutInflater.from(requireContext()), null, false)

        setUpDismiss()
        setUpShowAgain()

        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create().apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
    }

    private fun setUpShowAgain() {
        val sharedPref = activity?.getSharedPreferences(
            "org.readium.r2.settings", Context.MODE_PRIVATE
        )

        // Only ticking the box writes to preferences; unticking does not restore the hint. If
        // there is no activity, nothing is stored.
        binding.showAgain.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                with(sharedPref?.edit()) {
                    this?.putBoolean("showHint", false)
                    this?.commit()
                }
            }
        }
    }

    private fun setUpDismiss() {
        binding.dismiss.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so any later use of binding throws instead of holding on to a
        // destroyed view.
        _binding = null
        super.onDestroyView()
    }
}
