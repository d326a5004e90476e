/*
 * Shows a report form bound to ReportViewModel and, on send, hands the report to an email app the
 * user picks. onCreateView creates the view model, inflates the binding, gives the binding the
 * view lifecycle owner and the view model, then sets up the toolbar and the send button. The
 * subject comes from the view model's subject value and the body from prepareEmail, and both are
 * read at the moment of sending.
 */
package org.readium.r2.testapp.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import org.readium.r2.testapp.R
import org.readium.r2.testapp.account.viewmodels.ReportViewModel
import org.readium.r2.testapp.databinding.FragmentAccountReportBinding

class ReportFragment : Fragment() {

    private var _binding: FragmentAccountReportBinding? = null
    private val binding get() = _binding!!
    private lateinit var reportViewModel: ReportViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment and is created before the binding that
        // receives it.
        reportViewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        _binding = FragmentAccountReportBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = reportViewModel

        setUpToolbar()
        setUpSend()

        return binding.root
    }

    private fun setUpToolbar() {
        val activity = activity as AppCompatActivity

        activity.setSupportActionBar(binding.materialToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setUpSend() {
        binding.sendReport.setOnClickListener {
            startEmailIntent()
        }
    }

    private fun startEmailIntent() {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // This MIME type limits the chooser to apps that declare they handle email messages.
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@reports.example"))
            // toString turns a null subject into the text "null".
            putExtra(Intent.EXTRA_SUBJECT, reportViewModel.subject.value.toString())
            putExtra(Intent.EXTRA_TEXT, reportViewModel.prepareEmail())
        }
        val title = getString(R.string.report_choose_email)

        // createChooser shows the picker each time, with the localized title, instead of opening a
        // default app.
        startActivity(Intent.createChooser(intent, title))
    }

    override fun onDestroyView() {
        // Clears the binding so the fragment does not keep the destroyed view alive.
        _binding = null
        super.onDestroyView()
    }
}
