/*
 * Asks the user to confirm logging out in a Material alert dialog, waits for the logout work to
 * finish, then restarts the app at the login screen. onCreateDialog inflates the layout with no
 * parent, gets a LogoutViewModel through its factory, wires both buttons, and only then wraps the
 * view in the dialog. Cancel only dismisses the dialog.
 */
package org.readium.r2.testapp.account

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.viewmodels.LogoutViewModel
import org.readium.r2.testapp.account.viewmodels.factories.LogoutViewModelFactory
import org.readium.r2.testapp.databinding.FragmentAccountLogoutBinding
import org.readium.r2.testapp.login.LoginActivity

class LogoutDialog : AppCompatDialogFragment() {

    private var _binding: FragmentAccountLogoutBinding? = null
    private val binding get() = _binding!!
    private lateinit var logOutViewModel: LogoutViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog has no container yet, so the view is inflated detached and passed to setView
        // afterwards.
        _binding = FragmentAccountLogoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)

        val application = requireActivity().application
        val viewModelFactory = LogoutViewModelFactory(application)
        // The view model is scoped to this dialog, so it lasts across configuration changes of the
        // dialog.
        logOutViewModel = ViewModelProvider(this, viewModelFactory)
            .get(LogoutViewModel::class.java)

        setUpLogOut()
        setUpCancel()

        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        )
            .setView(binding.root)
            .create().apply {
                // Hides the window's title area, so only the inflated layout is shown.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
    }

    private fun setUpLogOut() {
        binding.logOut.setOnClickListener {
            lifecycleScope.launch {
                // join suspends until the logout job completes, so the login screen opens only
                // after logout has finished.
                logOutViewModel.logOut().join()

                startLoginActivity()
            }
        }
    }

    private fun setUpCancel() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun startLoginActivity() {
        val intent = Intent(activity, LoginActivity::class.java).apply {
            // Clearing the task removes the current task's activities, so pressing back from the
            // login screen cannot return to the account screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        startActivity(intent)
    }

    override fun onDestroyView() {
        // Drops the view reference so the dialog does not hold the destroyed view.
        _binding = null
        super.onDestroyView()
    }
}
