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
import androidx.navigation.fragment.findNavController
import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.params.BannerAdParam
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentSosBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences

/**
 * The screen flashes S O S in Morse code (· · · — — — · · ·) at full brightness, over and over,
 * until the user goes back.
 */
class SOSFragment : BaseFragment() {

    companion object {
        /** Length of a dot; a dash is three, the gap inside a letter one, between letters three. */
        const val UNIT_MILLIS = 250L

        /** Pairs of (screen lit, length in units): S, O, S, then a word gap before repeating. */
        val PATTERN = listOf(
            true to 1, false to 1, true to 1, false to 1, true to 1, false to 3,
            true to 3, false to 1, true to 3, false to 1, true to 3, false to 3,
            true to 1, false to 1, true to 1, false to 1, true to 1, false to 7
        )
    }

    private lateinit var binding: FragmentSosBinding
    private val handler = Handler(Looper.getMainLooper())
    private var index = 0

    private val bannerAdHelper by lazy { initBannerAd() }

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

    private val sosRunnable = object : Runnable {
        override fun run() {
            val (lit, units) = PATTERN[index]
            binding.bg.setBackgroundColor(if (lit) Color.WHITE else Color.BLACK)
            index = (index + 1) % PATTERN.size
            handler.postDelayed(this, units * UNIT_MILLIS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtil.logEvent("sos_result_view")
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
        val view = inflater.inflate(R.layout.fragment_sos, container, false)
        binding = FragmentSosBinding.bind(view)
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        setBrightness(1f)
        index = 0
        handler.post(sosRunnable)
        super.eventFromAds(view)
        return view
    }

    override fun onDestroyView() {
        handler.removeCallbacks(sosRunnable)
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        super.onDestroyView()
    }
}
