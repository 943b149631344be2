package com.torreza.torchlight.flashalert.brightest.screenlight.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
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
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentLightBulbBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences

/**
 * A screen light the user switches on and off: when on, the bulb view is warm white and the
 * window runs at full brightness; when off, the bulb is dark and the brightness goes back.
 */
class LightBulbFragment : BaseFragment() {

    private lateinit var binding: FragmentLightBulbBinding
    private var isOn = false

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtil.logEvent("light_bulb_result_view")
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
        val view = inflater.inflate(R.layout.fragment_light_bulb, container, false)
        binding = FragmentLightBulbBinding.bind(view)
        setupView()
        super.eventFromAds(view)
        return view
    }

    private fun setupView() {
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnOnOff.setOnClickListener {
            switchLight(!isOn)
        }
        switchLight(false)
    }

    private fun switchLight(on: Boolean) {
        isOn = on
        binding.bulb.setBackgroundColor(if (on) Color.parseColor("#FFF8DC") else Color.parseColor("#333333"))
        binding.btnOnOff.setText(if (on) R.string.light_bulb_turn_off else R.string.light_bulb_turn_on)
        setBrightness(if (on) 1f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }

    override fun onDestroyView() {
        // Leaving the screen gives the window its normal brightness back.
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        super.onDestroyView()
    }
}
