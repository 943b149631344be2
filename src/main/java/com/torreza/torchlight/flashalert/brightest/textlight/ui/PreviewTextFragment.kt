/*
 * Shows full-screen text taken from the fragment arguments (text, colours, font asset) with a
 * banner ad, and animates it either by blinking or by sliding it along the screen. All timed work
 * runs on one main-looper Handler: the blink and slide loops re-post themselves, and onResume
 * schedules, two seconds later, both enabling the back button and a timeout that pops the back
 * stack after the "time" argument in seconds. The binding is set in onCreateView before
 * onViewCreated styles the views, starts the animation and requests the ad. onDestroy clears the
 * handler so that no loop or timeout fires once the fragment is gone.
 */
package com.torreza.torchlight.flashalert.brightest.textlight.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController

import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.params.BannerAdParam
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentPreviewTextBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper

import me.grantland.widget.AutofitHelper

class PreviewTextFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; runnables that touch it earlier would throw, and their try blocks
     * swallow that.
     */
    lateinit var binding: FragmentPreviewTextBinding
    val handler = Handler(Looper.getMainLooper())
    /**
     * Gates the back button: it stays false until two seconds after onResume, so an early tap does
     * nothing.
     */
    var isCanBack = false


    /**
     * Built on first access in onViewCreated; it stays null if the fragment has no activity then,
     * and each later call is skipped by the safe calls.
     */
    private val bannerAdHelper: BannerAdHelper? by lazy {
        initBannerAd()
    }
    private fun initBannerAd(): BannerAdHelper? {
        val activity = activity
        if (activity == null) {
            return null
        } else {
            val config = BannerAdConfig(
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                ConfigPreferences.getInstance(activity).isShowBanner == true,
                false
            )
            return BannerAdHelper(activity, this, config)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtil.logEvent("text_line_preview_view")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_preview_text, container, false)
        binding = FragmentPreviewTextBinding.bind(view)
        eventFromAds(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Helper.myLog("------------------------------------------------")

        setupViews()
        try {
            isCanBack = false
            AutofitHelper.create(binding.verticalMarqueeTextView)
            // Only the exact value "blink" chooses blinking; any other or missing mode runs the
            // slide.
            if (arguments?.getString("mode") == "blink") {
                startBlinking()
            } else {
                runLedSimulation()
            }
        } catch (e: Exception) {
        }


        bannerAdHelper?.apply {
            setBannerContentView(binding.frAds)
        }
        bannerAdHelper?.requestAds(BannerAdParam.Request.create())
    }

    override fun onResume() {
        super.onResume()
        Helper.myLog("Preview Text Fragment: onResume")
        try {
            // With time = 5, back is enabled 2 s after resume and the screen pops 5 s later, 7 s
            // in total. With no arguments bundle the fallback is 1 s, but a bundle without "time"
            // gives getInt's default 0, so the pop comes right at 2 s.
            handler.postDelayed({
                isCanBack = true
                // Clearing first means repeated resumes leave only one pending timeout.
                handler.removeCallbacks(timeoutRunnable)
                handler.postDelayed(timeoutRunnable, (arguments?.getInt("time") ?: 1) * 1000L)
            }, 2000)
        } catch (e: Exception) {
        }
    }

    private fun runLedSimulation() {
        try {
            val string = binding.verticalMarqueeTextView.text.toString()
            var initialPosition = 0
            val screenHeight: Int = resources.displayMetrics.heightPixels
            // Measured once, so the wrap point follows the text as it was when the slide started.
            val textWidth: Float = binding.verticalMarqueeTextView.paint.measureText(string)

            // Moves the text 25px every 30ms and wraps it around once it has fully scrolled out
            val ledSimulationRunnable = object : Runnable {
                override fun run() {
                    try {
                        // The view starts at x = 0 and moves left about 833 px per second; e.g.
                        // with textWidth 500 and screenHeight 2000, once x reaches -500 or less it
                        // restarts at 2000.
                        if (initialPosition <= -textWidth) {
                            initialPosition = screenHeight
                        }
                        binding.verticalMarqueeTextView.x = initialPosition.toFloat()
                        initialPosition -= 25
                        handler.postDelayed(this, 30)
                    } catch (e: Exception) {
                    }
                }
            }
            handler.post(ledSimulationRunnable)
        } catch (_: Exception) {

        }
    }

    private val timeoutRunnable = object : Runnable {
        override fun run() {
            findNavController().popBackStack()
        }
    }

    private fun setupViews() {
        try {
            binding.btnBack.setOnClickListener {
                if (isCanBack)
                    findNavController().popBackStack()
            }

            with(binding) {
                // One try covers the whole block, so an invalid or missing colour or font skips
                // the steps after it, while the text already set stays.
                verticalMarqueeTextView.text = arguments?.getString("text")
                verticalMarqueeTextView.setTextColor(
                    Color.parseColor(
                        arguments?.getString(
                            "textColor"
                        )
                    )
                )
                verticalMarqueeTextView.setTypeface(
                    Typeface.createFromAsset(
                        requireContext().assets,
                        arguments?.getString("font")
                    )
                )
                bg.setBackgroundColor(
                    Color.parseColor(arguments?.getString("backgroundColor"))
                )
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Checked on each tick, so clearing it stops the loop even if a tick is already queued.
     */
    private var isBlinking = false
    private val blinkRunnable = object : Runnable {
        override fun run() {
            try {
                if (isBlinking) {
                    // Toggling every 250 ms gives a 500 ms on-off cycle; INVISIBLE keeps the
                    // layout space so nothing shifts.
                    binding.verticalMarqueeTextView.visibility =
                        if (binding.verticalMarqueeTextView.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                    handler.postDelayed(this, 250)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun startBlinking() {
        try {
            isBlinking = true
            // The first tick runs at once on the calling thread, and later ticks are posted.
            blinkRunnable.run()
        } catch (_: Exception) {

        }
    }

    private fun stopBlinking() {
        try {
            isBlinking = false
            handler.removeCallbacks(blinkRunnable)
        } catch (_: Exception) {

        }
    }

    override fun onDestroy() {
        try {
            // The loops re-post themselves, so they are cancelled here before the view goes away;
            // the LED loop is a local runnable, so it goes with everything else this handler posted.
            stopBlinking()
            handler.removeCallbacks(timeoutRunnable)
            // With a null token every pending message goes, including the two-second lambda from
            // onResume.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The fragment has no arguments, so the "time" fallback of 1 applies and, with no mode,
         * the slide runs.
         */
        fun newInstance(): PreviewTextFragment {
            return PreviewTextFragment()
        }
    }
}
