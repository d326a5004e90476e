/*
 * Shows a tabbed outline screen for the publication held by the activity's ReaderViewModel, using
 * a pager whose adapter builds one page per tab and a TabLayout kept in step with it. onCreate
 * reads the publication before onViewCreated uses it to choose the tabs. Results that child
 * outline pages post under OutlineContract.REQUEST_KEY are re-sent to this fragment's parent under
 * the same key. The view binding exists only between onCreateView and onDestroyView.
 */
package org.readium.r2.testapp.outline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.testapp.databinding.FragmentOutlineBinding
import org.readium.r2.testapp.reader.ReaderActivity
import org.readium.r2.testapp.reader.ReaderViewModel

class OutlineFragment : Fragment() {

    private var _binding: FragmentOutlineBinding? = null
    /**
     * Throws if read outside the view lifecycle, when _binding is null.
     */
    private val binding get() = _binding!!

    lateinit var publication: Publication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the provider to the activity yields the same ReaderViewModel the reader uses;
        // requireActivity throws if the fragment is not attached.
        publication = ViewModelProvider(requireActivity()).get(ReaderViewModel::class.java).publication

        (activity as? ReaderActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Forward results from the child outline fragments to this fragment's parent.
        childFragmentManager.setFragmentResultListener(OutlineContract.REQUEST_KEY, this) { requestKey, bundle ->
            setFragmentResult(requestKey, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOutlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // EPUB gets five tabs, any other type two; list order is page order and also drives the
        // tab labels below.
        val tabs = when (publication.type) {
            Publication.TYPE.EPUB -> listOf(Outline.Contents, Outline.Bookmarks, Outline.Highlights, Outline.PageList, Outline.Landmarks)
            else -> listOf(Outline.Contents, Outline.Bookmarks)
        }

        val outlineAdapter = OutlineFragmentStateAdapter(this, publication, tabs)
        binding.outlinePager.adapter = outlineAdapter

        // attach links tab selection to pager position, so tabs[position] labels each tab.
        TabLayoutMediator(binding.outlineTabLayout, binding.outlinePager) { tab, position ->
            tab.text = tabs[position].label
        }.attach()
    }

    override fun onDestroyView() {
        // Dropped here because the view can be destroyed while the fragment itself survives, for
        // example on the back stack.
        _binding = null
        super.onDestroyView()
    }
}
