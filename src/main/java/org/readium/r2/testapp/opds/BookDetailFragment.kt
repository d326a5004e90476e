/*
 * Shows the details of one OPDS book and lets the user share, download or read it. The publication
 * comes either from a shared book id or from the fragment arguments, and the layout is bound to
 * the view models. A download click pauses feed thumbnail loading, and the download-finish event
 * resumes it. Reading opens the stored book, turns its saved progression into a Locator and
 * launches the reader, which closes the publication when it returns. Errors from both view models
 * appear as snackbars, and all wiring is tied to the view lifecycle.
 */
package org.readium.r2.testapp.opds

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import org.readium.r2.shared.extensions.getPublicationOrNull
import org.readium.r2.shared.publication.Locator
import org.readium.r2.testapp.R
import org.readium.r2.testapp.databinding.FragmentOpdsDetailBinding
import org.readium.r2.testapp.library.viewmodels.OpenBookViewModel
import org.readium.r2.testapp.opds.viewmodels.BookDetailViewModel
import org.readium.r2.testapp.opds.viewmodels.factories.BookDetailViewModelFactory
import org.readium.r2.testapp.reader.ReaderContract
import org.readium.r2.testapp.utils.EventObserver
import org.readium.r2.testapp.utils.singleClick
import org.readium.r2.testapp.utils.VoidEventObserver
import org.readium.r2.testapp.utils.extensions.mapNumericLevelToDisplayLevel
import org.readium.r2.testapp.utils.extensions.stylizeSpans
import org.readium.r2.testapp.viewmodels.PictureViewModel
import timber.log.Timber

class BookDetailFragment : Fragment() {

    private var _binding: FragmentOpdsDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in setupReaderLauncher during onViewCreated, so openBook must not run before that
     * call.
     */
    private lateinit var readerLauncher: ActivityResultLauncher<ReaderContract.Input>
    private val bookViewModel: BookDetailViewModel by viewModels { BookDetailViewModelFactory(requireActivity().application) }
    /**
     * Activity-scoped, so the same Picasso instance and its paused tags are seen by other
     * fragments of this activity.
     */
    private val pictureViewModel: PictureViewModel by activityViewModels()
    private val navArgs: BookDetailFragmentArgs by navArgs()
    private val openBookViewModel: OpenBookViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOpdsDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = bookViewModel
        binding.picturePresenter = pictureViewModel.picasso
        binding.lifecycleOwner = this.viewLifecycleOwner

        // Runs before the listeners and observers so the view model already holds a publication or
        // a pending shared-book load.
        setUpPublication(navArgs.bookId)
        setupBackArrow()
        setUpShare()
        setupDownloadBook()
        setupCancelDownload()
        setupDownloadFinishObserver()
        setupReaderLauncher()
        setupReadBook()
        setUpLocalBookObserver()
        setUpErrorObserver()
        setUpOpenBookErrorObserver()
        setupLevelTextObserver()
        setupPublisherObserver()
    }

    private fun setUpPublication(bookId: Int) {
        // A bookId of -1 means no shared book: for example 5 loads through getSharedBook(5), while
        // -1 falls back to the publication carried in the arguments.
        if (bookId != -1)
            setSharedBook(bookId)
        else
            setClickedBook()
    }

    private fun setSharedBook(bookId: Int) {
        bookViewModel.getSharedBook(bookId)
    }

    private fun setClickedBook() {
        // Holds null when the arguments are missing or carry no publication.
        bookViewModel.publication.value =
            arguments?.getPublicationOrNull()
    }

    private fun setupBackArrow() {
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setUpShare() {
        binding.share.setOnClickListener {
            shareBook()
        }
    }

    private fun shareBook() {
        val shareUrl = bookViewModel.getShareUrl()
        val sharingIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareUrl)
            type = "text/plain"
        }
        // A null title leaves the chooser with its default heading.
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    private fun setupDownloadBook() {
        binding.downloadBook.setOnClickListener {
            // Pausing happens before the download starts. In this fragment, only the
            // download-finish event resumes the tag.
            pauseImageLoading()
            bookViewModel.startDownloadProcess()
        }
    }

    /**
     * Stop picasso from loading images on when downloading.
     */
    private fun pauseImageLoading() {
        // The tag string must match the one in resumeImageLoading, or paused thumbnails never
        // resume.
        pictureViewModel.picasso.pauseTag("FeedThumbnailImages")
    }

    private fun setupCancelDownload() {
        binding.stopDownload.setOnClickListener {
            bookViewModel.stopDownload()
        }
    }

    private fun setupDownloadFinishObserver() {
        bookViewModel.getDownloadFinish().observe(
            this.viewLifecycleOwner,
            VoidEventObserver {
                resumeImageLoading()
            }
        )
    }

    /**
     * Resume picasso image loading.
     */
    private fun resumeImageLoading() {
        pictureViewModel.picasso.resumeTag("FeedThumbnailImages")
    }

    private fun setupReaderLauncher() {
        // Registered in onViewCreated, before the fragment reaches STARTED, as the Activity Result
        // API requires.
        readerLauncher = registerForActivityResult(ReaderContract()) { output ->
            // Close the publication once the reader returns.
            try {
                // Output or its publication may be null, and a failing close is only logged so the
                // callback never throws.
                output?.publication?.close()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun setupReadBook() {
        binding.readBook.singleClick {
            // A book with no id here is treated as not stored locally and cannot be opened.
            val book = bookViewModel.existingBook.value
            val bookId = book?.id

            // The snackbar only informs the user; openBook is still called and returns early on
            // the null id.
            if (bookId == null) {
                Snackbar.make(
                    it,
                    it.resources.getString(R.string.book_reading_failed),
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }

            openBook(bookId)
        }
    }

    private fun openBook(bookId: Long?) {
        if (bookId == null) {
            return
        }
        // The progress bar replaces the read button. An OpenBookError event swaps them back, and
        // success hides the progress and calls showLocalBookUI.
        binding.openBookProgress.visibility = View.VISIBLE
        binding.readBook.visibility = View.GONE

        val context = requireContext()
        openBookViewModel.openBook(context, bookId) { book, asset, publication, url ->
            binding.openBookProgress.visibility = View.GONE
            bookViewModel.showLocalBookUI()
            // Progression is kept as a JSON string, so a null value gives a null locator that is
            // passed to the reader as is.
            val progression = book.progression?.let { JSONObject(it) }
            val locator = progression?.let { Locator.fromJSON(it) }

            readerLauncher.launch(ReaderContract.Input(asset.mediaType(), publication, bookId, locator, url))
        }
    }

    /**
     * Once the view is started, the UI is set from the book's stored status.
     */
    private fun setUpLocalBookObserver() {
        // Suspends while the view is below STARTED and is cancelled when the view lifecycle is
        // destroyed.
        this.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            bookViewModel.determineUIByBookStatus()
        }
    }

    private fun setUpErrorObserver() {
        bookViewModel.error.observe(
            this.viewLifecycleOwner,
            EventObserver {
                Snackbar.make(
                    binding.root,
                    binding.root.resources.getString(it),
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }
        )
    }

    private fun setUpOpenBookErrorObserver() {
        // Events are received against the view lifecycle, so they stop once the view is destroyed.
        openBookViewModel.getChannel().receive(viewLifecycleOwner) { event ->
            when (event) {
                is OpenBookViewModel.Event.OpenBookError -> {
                    binding.openBookProgress.visibility = View.GONE
                    binding.readBook.visibility = View.VISIBLE
                    Snackbar.make(binding.root, event.errorMessage, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setupLevelTextObserver() {
        bookViewModel.level.observe(
            this.viewLifecycleOwner
        ) {
            setLevelText(it)
        }
    }

    private fun setLevelText(level: String?) {
        if (level != null) {
            // Shadows the parameter with the display form of the numeric level.
            val level = level.mapNumericLevelToDisplayLevel(requireContext())
            binding.bookLevelTextView.text = level
        } else {
            // A null level hides the view, and the non-null branch leaves visibility unchanged.
            binding.bookLevelTextView.visibility = View.GONE
        }
    }

    private fun setupPublisherObserver() {
        bookViewModel.publisher.observe(
            this.viewLifecycleOwner
        ) {
            setPublisherText(it)
        }
    }

    private fun setPublisherText(publisher: String) {
        // Inserts the publisher into the formatted resource string before styling.
        binding.publisher.text =
            getString(R.string.book_detail_publisher, publisher)

        // getFont can return null, and Typeface.create then falls back to the default family in
        // bold.
        val font = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)

        // Passes the publisher text with a bold Noto Sans typeface to stylizeSpans, which styles
        // that text inside the label.
        binding.publisher.stylizeSpans(
            Pair(
                publisher,
                Typeface.create(font, Typeface.BOLD)
            )
        )
    }

    override fun onDestroyView() {
        // Cancels the cover request while binding is still readable, since the getter throws once
        // _binding is null.
        pictureViewModel.picasso.cancelRequest(binding.coverImage)
        _binding = null
        super.onDestroyView()
    }
}
