/*
 * Builds the text-light form: three spinners filled from COLORS and FONTS, a seek bar for seconds,
 * a text field and a blink radio. Preview validates the text, sends the "show_inter_textlight"
 * broadcast, then navigates with a Bundle of text, colours, font, mode and time; each spinner's
 * position indexes straight back into the list it was filled from. The view is bound once in
 * onCreateView, and setupView wires every listener before BaseFragment.eventFromAds runs on the
 * view.
 */
package com.torreza.torchlight.flashalert.brightest.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Toast
import androidx.navigation.fragment.findNavController

import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentTextLightBinding
import com.torreza.torchlight.flashalert.brightest.utils.Helper

/**
 * Middle home tab. Collects the six values PreviewTextFragment reads and opens the preview; the
 * "show_inter_textlight" broadcast asks FlashFragment's interstitial helper to show an ad.
 */
class TextLightFragment : BaseFragment() {
    private lateinit var binding: FragmentTextLightBinding

    companion object {
        /** Spinner entries: label and the "#RRGGBB" string PreviewTextFragment parses. */
        val COLORS = listOf(
            R.string.text_light_color_white to "#FFFFFF",
            R.string.text_light_color_red to "#FF0000",
            R.string.text_light_color_yellow to "#FFEB3B",
            R.string.text_light_color_green to "#4CAF50",
            R.string.text_light_color_blue to "#2196F3",
            R.string.text_light_color_black to "#000000"
        )

        /** Spinner entries: label and the asset path PreviewTextFragment loads. */
        val FONTS = listOf(
            R.string.text_light_font_sans to "fonts/sans.ttf",
            R.string.text_light_font_serif to "fonts/serif.ttf",
            R.string.text_light_font_mono to "fonts/mono.ttf"
        )

        const val DEFAULT_TEXT_COLOR = 1 // red
        const val DEFAULT_BACKGROUND_COLOR = 5 // black
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_text_light, container, false)
        // bind runs on the view just inflated, so binding and the returned view are the same tree;
        // binding is lateinit and usable only from here on.
        binding = FragmentTextLightBinding.bind(view)
        setupView()
        super.eventFromAds(view)
        return view
    }

    private fun setupView() {
        fillSpinner(binding.spinnerTextColor, COLORS, DEFAULT_TEXT_COLOR)
        fillSpinner(binding.spinnerBackgroundColor, COLORS, DEFAULT_BACKGROUND_COLOR)
        fillSpinner(binding.spinnerFont, FONTS, 0)

        // Shows the starting progress before the listener exists, as onProgressChanged fires only
        // on later changes.
        showTime(binding.seekTime.progress)
        binding.seekTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                showTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.btnSettings.setOnClickListener {
            // A tap counts only when Helper.isDoubleClick returns false.
            if (!Helper.isDoubleClick()) {
                findNavController().navigate(TextLightFragmentDirections.actionTextLightFragmentToSettingsFragment())
            }
        }

        binding.btnPreview.setOnClickListener {
            if (!Helper.isDoubleClick()) {
                openPreview()
            }
        }
    }

    private fun fillSpinner(spinner: Spinner, entries: List<Pair<Int, String>>, selected: Int) {
        // The adapter holds only the resolved labels; the paired strings stay in the list and are
        // read back by position.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, entries.map { getString(it.first) })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.setSelection(selected)
    }

    /** At least one second, so the preview never closes at once. */
    private fun time() = binding.seekTime.progress.coerceAtLeast(1)

    private fun showTime(progress: Int) {
        // Uses the same floor of 1 as time(), so progress 0 shows 1 and the preview also gets 1.
        binding.textTime.text = getString(R.string.text_light_time, progress.coerceAtLeast(1))
    }

    private fun openPreview() {
        val text = binding.editText.text.toString()
        // isBlank also rejects whitespace-only text, such as three spaces; then only the toast
        // shows, with no broadcast and no navigation.
        if (text.isBlank()) {
            Toast.makeText(requireContext(), R.string.text_light_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // FlashFragment registers its receiver as not exported, so the intent names this package.
        requireActivity().sendBroadcast(Intent("show_inter_textlight").setPackage(requireContext().packageName))
        // The broadcast goes out before navigation. The six values go in under these keys, and
        // mode is blink when radioBlink is checked, scroll otherwise.
        findNavController().navigate(TextLightFragmentDirections.actionTextLightFragmentToPreviewTextFragment().run {
            arguments.putString("text", text)
            arguments.putString("textColor", COLORS[binding.spinnerTextColor.selectedItemPosition].second)
            arguments.putString("font", FONTS[binding.spinnerFont.selectedItemPosition].second)
            arguments.putString("backgroundColor", COLORS[binding.spinnerBackgroundColor.selectedItemPosition].second)
            arguments.putString("mode", if (binding.radioBlink.isChecked) "blink" else "scroll")
            arguments.putInt("time", time())
            this
        })
    }
}
