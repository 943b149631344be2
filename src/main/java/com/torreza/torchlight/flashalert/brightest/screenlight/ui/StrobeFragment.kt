/*
 * Turns the screen into a strobe that flips a full-screen background between white and black, with
 * each colour's length set by a seek bar in 100 ms steps and kept in shared preferences. onCreate
 * gets the preferences manager, onCreateView binds the layout and wires the controls in setupView,
 * and onViewCreated attaches and requests the banner. Starting hands the blink loop to a
 * main-thread handler at full window brightness. Tapping the background or leaving the view
 * removes the pending tick and restores brightness.
 */
package com.torreza.torchlight.flashalert.brightest.screenlight.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.navigation.fragment.findNavController
import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.params.BannerAdParam
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentStrobeBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences

class StrobeFragment : BaseFragment() {

    companion object {
        fun newInstance() = StrobeFragment()
    }

    private lateinit var binding: FragmentStrobeBinding
    private var isWhite = false
    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Bound to the main looper, so the blink ticks run on the UI thread and may change views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lengths in units of 100 ms; these defaults match the fallback values read in setupView.
     */
    private var onInterval = 2
    private var offInterval = 3

    /**
     * Built on first access in onViewCreated; it yields null if the fragment has no activity then,
     * and every use goes through a safe call.
     */
    private val bannerAdHelper by lazy { initBannerAd() }

    /**
     * Each tick paints the current colour, schedules itself after that colour's length, then flips
     * isWhite. From the reset state, where isWhite is false, the defaults give black for 300 ms,
     * then white for 200 ms, and so on; slider changes take effect on the next scheduled tick.
     */
    private val blinkRunnable = object : Runnable {
        override fun run() {
            if (isWhite) {
                binding.bg.setBackgroundColor(Color.WHITE)
                handler.postDelayed(this, (onInterval * 100).toLong())
            } else {
                binding.bg.setBackgroundColor(Color.BLACK)
                handler.postDelayed(this, (offInterval * 100).toLong())
            }
            isWhite = !isWhite
        }
    }

    private fun initBannerAd(): BannerAdHelper? {
        val mainActivity: Activity? = activity
        if (mainActivity != null) {
            val show = ConfigPreferences.getInstance(mainActivity).isShowBanner == true
            val bannerAdConfig =
                BannerAdConfig("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", show, true)
            return BannerAdHelper(mainActivity, this, bannerAdConfig)
        } else {
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtil.logEvent("STROBE_SCREEN_VIEW")
        // Must be set here because onCreate runs before onCreateView, whose setupView reads the
        // stored lengths through it.
        sharedPreferencesManager = SharedPreferencesManager.getInstance(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAdHelper?.setBannerContentView(binding.frAds)
        bannerAdHelper?.requestAds(BannerAdParam.Request.create())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_strobe, container, false)
        binding = FragmentStrobeBinding.bind(view)
        setupView()
        super.eventFromAds(view)
        return view
    }

    private fun setupView() {
        onInterval = sharedPreferencesManager.getInt("STROBE_ON_LENGTH", 2)
        offInterval = sharedPreferencesManager.getInt("STROBE_OFF_LENGTH", 3)
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // The progress values are set before the listeners are attached, so restoring the stored
        // lengths neither logs an event nor saves them back.
        binding.seekOn.progress = onInterval
        binding.seekOff.progress = offInterval
        binding.seekOn.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AnalyticsUtil.logEvent("strobe_setting_click")
                // Every change is saved at once and copied into onInterval, which the running loop
                // reads on its next white phase.
                sharedPreferencesManager.saveInt("STROBE_ON_LENGTH", progress)
                onInterval = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.seekOff.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AnalyticsUtil.logEvent("strobe_setting_click")
                sharedPreferencesManager.saveInt("STROBE_OFF_LENGTH", progress)
                offInterval = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        binding.btnOnOff.setOnClickListener {
            // post runs the first tick on the next main-loop pass, and hiding the button means the
            // loop cannot be started twice from here.
            handler.post(blinkRunnable)
            binding.btnOnOff.visibility = View.GONE
            binding.layoutOn.visibility = View.GONE
            binding.layoutOff.visibility = View.GONE
            setBrightness(1f)
        }

        binding.bg.setOnClickListener {
            // Cancelling the pending tick and resetting isWhite to false leaves a black screen and
            // makes the next start begin with a black phase.
            handler.removeCallbacks(blinkRunnable)
            isWhite = false
            binding.bg.setBackgroundColor(Color.BLACK)
            binding.btnOnOff.visibility = View.VISIBLE
            binding.layoutOn.visibility = View.VISIBLE
            binding.layoutOff.visibility = View.VISIBLE
            // Gives the window the user's own brightness back.
            setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the strobe when the user leaves the screen and gives the window its brightness back.
        handler.removeCallbacks(blinkRunnable)
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }
}
