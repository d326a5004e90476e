/*
 * Shows the password-editing screen bound to an EditPasswordViewModel, sends the update on a
 * button tap, and reports the outcome in a snackbar. onCreateView inflates the binding, gives it
 * the view model and the view lifecycle owner, then sets up the toolbar, the button and the
 * message observer, so each setup step finds a non-null binding. Status messages arrive as string
 * resource ids through EventObserver and are resolved with getString before display.
 */
package org.readium.r2.testapp.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.material.snackbar.Snackbar

import org.readium.r2.testapp.account.viewmodels.EditPasswordViewModel
import org.readium.r2.testapp.account.viewmodels.factories.EditPasswordViewModelFactory
import org.readium.r2.testapp.databinding.FragmentAccountEditPasswordBinding
import org.readium.r2.testapp.utils.EventObserver

class EditPasswordFragment : Fragment() {

    private var _binding: FragmentAccountEditPasswordBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Created lazily on first access, through a factory built from the application, and scoped to
     * this fragment.
     */
    private val editPasswordViewModel: EditPasswordViewModel by viewModels {
        EditPasswordViewModelFactory(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAccountEditPasswordBinding.inflate(inflater, container, false)
        // The view lifecycle owner lets data-binding expressions observe the view model's LiveData
        // while the view exists.
        with(binding) {
            viewModel = editPasswordViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        setupToolbar()
        setupUpdatePasswordButton()
        setupMessageObserver()
        return binding.root
    }

    private fun setupToolbar() {
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupUpdatePasswordButton() {
        binding.updatePassword.setOnClickListener {
            editPasswordViewModel.updatePassword()
        }
    }

    private fun setupMessageObserver() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        editPasswordViewModel.statusMessage.observe(viewLifecycleOwner, EventObserver {
            showMessage(getString(it))
        })
    }

    private fun showMessage(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }
}
