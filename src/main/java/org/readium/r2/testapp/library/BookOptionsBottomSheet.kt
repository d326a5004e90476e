/*
 * Shows a bottom sheet of read, return and share actions for one library book, whose id comes from
 * the navigation arguments. Reading shows a spinner and asks OpenBookViewModel to open the book.
 * On success it launches the reader through a launcher registered in onViewCreated; on failure an
 * error event arrives on the view model's channel. The publication the reader hands back is closed
 * here. Returning navigates to another destination, sharing fetches a URL in a coroutine, and the
 * view binding exists only between onCreateView and onDestroyView.
 */
package org.readium.r2.testapp.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentLibraryBookOptionsBinding
import org.readium.r2.testapp.library.viewmodels.OpenBookViewModel
import org.readium.r2.testapp.reader.ReaderContract
import org.readium.r2.testapp.utils.singleClick
import timber.log.Timber

class BookOptionsBottomSheet : BottomSheetDialogFragment() {

    private val navArgs: BookOptionsBottomSheetArgs by navArgs()
    private val openBookViewModel: OpenBookViewModel by viewModels()

    private var _binding: FragmentLibraryBookOptionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code that runs while the
     * view exists may use it.
     */
    private val binding get() = _binding!!

    private lateinit var readerLauncher: ActivityResultLauncher<ReaderContract.Input>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryBookOptionsBinding.inflate(inflater, container, false)

        binding.readBookButton.singleClick { openBook(navArgs.bookDbId) }
        binding.returnBookButton.setOnClickListener { returnBook(navArgs.bookDbId) }
        binding.shareBookButton.setOnClickListener { shareBook(navArgs.bookDbId) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupReaderLauncher()
        // Events are received against viewLifecycleOwner because handleEvent writes to the
        // binding, which is valid only while the view exists.
        openBookViewModel.getChannel().receive(viewLifecycleOwner) { handleEvent(it) }
    }

    /**
     * Written as a when expression, so it must cover every Event subtype.
     */
    private fun handleEvent(event: OpenBookViewModel.Event) = when (event) {
        is OpenBookViewModel.Event.OpenBookError -> {
            binding.progressBar.visibility = View.INVISIBLE
            Snackbar.make(binding.root, event.errorMessage, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun setupReaderLauncher() {
        // The reader passes the publication back in its result, and it is closed here; a failure
        // while closing is only logged, and a null result is ignored.
        readerLauncher = registerForActivityResult(ReaderContract()) { result ->
            if (result != null) {
                try {
                    result.publication?.close()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun openBook(bookDbId: Long?) {
        // A null id leaves the sheet unchanged, with no spinner and no launch.
        if (bookDbId == null) {
            return
        }
        // The spinner stays visible until the view model calls back, and it is hidden just before
        // the reader launches, or when the book cannot be opened.
        binding.progressBar.visibility = View.VISIBLE
        openBookViewModel.openBook(
            requireContext(), bookDbId
        ) { book, asset, pub, baseUrl ->
            binding.progressBar.visibility = View.INVISIBLE
            // The stored progression is a JSON string parsed into a Locator so the reader resumes
            // there; a book with no progression starts with a null initialLocator.
            readerLauncher.launch(
                ReaderContract.Input(
                    mediaType = asset.mediaType(),
                    publication = pub,
                    bookId = bookDbId,
                    initialLocator = book.progression?.let { Locator.fromJSON(JSONObject(it)) },
                    baseUrl = baseUrl
                )
            )
        }
    }

    private fun returnBook(bookId: Long?) {
        if (bookId == null) {
            return
        }
        // The id travels to the return destination as the "bookDbId" argument built by the
        // directions class.
        val action = BookOptionsBottomSheetDirections.actionBookOptionsToReturn(bookId)
        findNavController().navigate(action)
    }

    private fun shareBook(bookId: Long?) {
        if (bookId == null) {
            return
        }
        // Runs in the fragment's lifecycleScope, so the work is cancelled if the fragment is
        // destroyed before the URL arrives.
        lifecycleScope.launch {
            val stringUrl = openBookViewModel.getBookShareUrl(bookId)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, stringUrl)
            shareIntent.type = "text/plain"
            // A null chooser title leaves the system's default title in place.
            startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not kept alive by the fragment, which can
        // outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog
}
