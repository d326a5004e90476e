/*
 * Shared base screen for adding or editing a child profile. Subclasses supply the view model, the
 * title and explanation texts and the extra button, and they handle the button and dialog actions.
 * The layout binds straight to the view model. Avatar taps, name-field focus and window insets are
 * wired up in onCreateView and onViewCreated. Avatar selection round-trips through the view
 * model's avatar value, and status events from the view model become a success dialog or an error
 * snackbar. The inset setting changed on the activity window is restored when the view is
 * destroyed.
 */
package org.readium.r2.testapp.usermanagement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentSwitchUserEditBinding
import org.readium.r2.testapp.usermanagement.viewmodels.EditOrAddChildViewModel
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.HorizontalLayoutItemDecoration
import org.readium.r2.testapp.utils.Status
import org.readium.r2.testapp.utils.WindowChangingFragment

abstract class BaseChildFragment :
    WindowChangingFragment(R.color.redesign_accent_gray) {
    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws if
     * it is read outside that span.
     */
    private var _binding: FragmentSwitchUserEditBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Read once during inflation, so changing it afterwards does not update the already bound
     * layout.
     */
    abstract var extraButtonVisible: Boolean
    protected abstract val editOrAddChildViewModel: EditOrAddChildViewModel
    abstract val fragmentTitleRes: Int
    abstract val fragmentExplanationRes: Int
    abstract val extraButtonTextRes: Int?

    // Tapping the already selected avatar clears the selection
    private val avatarAdapter: AvatarViewAdapter by lazy {
        // The click only updates the view model. The adapter's highlight changes later, when
        // setupAvatarObserver sees the new avatar name, so the view model stays the single source
        // of the selection.
        AvatarViewAdapter { _, avatarRes ->
            val resName =
                if (avatarAdapter.selectedAvatarRes == avatarRes) {
                    ""
                } else {
                    resources.getResourceEntryName(avatarRes)
                }
            editOrAddChildViewModel.setAvatar(resName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before the setup calls below, since each of them reads it.
        _binding =
            FragmentSwitchUserEditBinding.inflate(inflater, container, false).apply {
                viewModel = editOrAddChildViewModel
                lifecycleOwner = viewLifecycleOwner
                fragmentTitle = getString(fragmentTitleRes)
                fragmentExplanation = getString(fragmentExplanationRes)
                isPanelVisible = true
                isExtraButtonVisible = extraButtonVisible
                extraButtonTextRes?.let { extraButtonText = getString(it) }
            }

        setUpToolbar()
        setupAvatarList()
        setHideKeyboardListener()
        setupMainActionButton()
        setupExtraActionButton()
        setUpStatusObserver()

        return binding.root
    }

    abstract fun onMainActionButtonClick()
    abstract fun onExtraActionButtonClick()
    abstract fun onAlertDialogNegativeButtonClick()

    private fun setUpToolbar() {
        // Casts the host, so the fragment requires an AppCompatActivity; any other host makes this
        // throw ClassCastException.
        val activity = activity as AppCompatActivity
        binding.materialToolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24)
            activity.setSupportActionBar(this)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupAvatarList() {
        binding.avatarRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = avatarAdapter
            resources.apply {
                val horizontalSpaceHeight =
                    getDimensionPixelSize(R.dimen.avatar_item_horizontal_margin)
                val verticalSpaceWidth =
                    getDimensionPixelSize(R.dimen.avatar_item_vertical_margin)
                // The decoration receives the vertical margin first and the horizontal margin
                // second.
                addItemDecoration(
                    HorizontalLayoutItemDecoration(
                        verticalSpaceWidth,
                        horizontalSpaceHeight,
                    ),
                )
            }
        }
        setupAvatarObserver()
    }

    private fun setupAvatarObserver() {
        // Observed with the view lifecycle, so it stops at onDestroyView. A non-blank name selects
        // that avatar and an empty name clears the selection. A name of only spaces matches
        // neither branch and leaves the highlight as it was.
        editOrAddChildViewModel.avatar.observe(viewLifecycleOwner) { avatarResName ->
            if (avatarResName.isNotBlank()) {
                avatarAdapter.setSelectedAvatar(avatarResName)
            } else if (avatarResName.isEmpty()) {
                avatarAdapter.clearSelectedAvatar()
            }
        }
    }

    private fun setHideKeyboardListener() {
        binding.nameEditText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val inputManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard whenever the name field loses focus, using the field's own
                // window token.
                inputManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    private fun setupMainActionButton() {
        binding.buttonPanel.mainButton.setOnClickListener {
            onMainActionButtonClick()
        }
    }

    private fun setupExtraActionButton() {
        binding.buttonPanel.extraButton.setOnClickListener {
            onExtraActionButtonClick()
        }
    }

    private fun setUpStatusObserver() {
        editOrAddChildViewModel.statusMessage.observe(
            viewLifecycleOwner,
            EventObserver { status ->
                when (status) {
                    is Status.Success -> {
                        // The success payload pairs a string resource with an optional argument; a
                        // null payload shows nothing.
                        status.data?.let {
                            // A non-null second value fills the string's format placeholder;
                            // otherwise the plain string is used.
                            val successMessage =
                                it.second?.let { name -> getString(it.first, name) }
                                    ?: getString(it.first)

                            showSuccessMessageDialog(successMessage)
                        }
                    }
                    is Status.Failure -> {
                        // Failures without a message resource are ignored.
                        status.messageRes?.let {
                            val root = binding.root
                            Snackbar.make(root, root.resources.getString(it), Snackbar.LENGTH_LONG).show()
                        }
                    }
                    is Status.Loading -> {}
                }
            },
        )
    }

    /**
     * Subclasses may override this to show a different confirmation.
     */
    protected open fun showSuccessMessageDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog).setTitle(message).setMessage(getString(R.string.add_another_child_dialog_explanation))
            .setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                onAlertDialogNegativeButtonClick()
                // The subclass decides what declining does before the dialog closes, while Cancel
                // above only dismisses.
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                editOrAddChildViewModel.resetChildValues()
                // Yes resets the child values on the view model without leaving this screen.
                dialog.dismiss()
            }
            .show()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding.root exists when the inset listener attaches.
        setupKeyboardDetection()
    }

    private fun setupKeyboardDetection() {
        // Turning off decor fitting lets the window insets, including the keyboard (IME) inset,
        // reach the root view. requestApplyInsets then asks for a first pass, so the panel state
        // is correct before any keyboard change.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        ViewCompat.requestApplyInsets(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The button panel shows only while the keyboard is hidden. The insets are returned
            // unconsumed, so child views still receive them.
            binding.isPanelVisible = isKeyboardVisible.not()
            insets
        }
    }

    override fun onDestroyView() {
        _binding = null
        // The window setting applies to the whole activity, so it is restored here; otherwise
        // later screens would keep drawing behind the system bars.
        revertInsetHandling()
        super.onDestroyView()
    }

    private fun revertInsetHandling() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
    }
}
