/*
 * Shows a web page under a title bar, taking both from the url and title arguments. The back
 * button defers to the activity's back handling.
 */
package com.torreza.torchlight.flashalert.brightest.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentWebviewBinding

class WebViewFragment : Fragment() {
    private lateinit var binding: FragmentWebviewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        binding = FragmentWebviewBinding.bind(view)
        setUpView()
        return view
    }

    private fun setUpView() {
        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        val url = arguments?.getString("url")
        val title = arguments?.getString("title")
        binding.textTitle.text = title
        // JavaScript is switched on before the page loads, so scripted pages can run.
        binding.webView.settings.javaScriptEnabled = true
        // A missing url argument makes the non-null assertion throw while the view is being
        // created.
        binding.webView.loadUrl(url!!)
    }
}
