/*
 * Shows a warning light that swaps two light views once a second at full window brightness, with a
 * banner ad below. onCreateView binds the layout and calls setupView, which schedules the first
 * swap and forces maximum brightness; onViewCreated then attaches and requests the banner. The
 * swap loop reposts itself on the handler until onDestroy removes it and restores the window's own
 * brightness.
 */
package com.torreza.torchlight.flashalert.brightest.screenlight.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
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
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentWarningLightBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences

class WarningLightFragment : BaseFragment() {

    companion object {
        fun newInstance() = WarningLightFragment()
    }

    private lateinit var binding: FragmentWarningLightBinding
    private var viewsToToggle: List<View>? = null
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()
    /**
     * Time between swaps, so each light shows for 1 s and a full cycle takes 2 s.
     */
    private val delayMillis = 1000L
    private var isView1Visible = true

    /**
     * Created on first use in onViewCreated; it is null without an activity, and each call on it
     * is a safe call.
     */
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
        AnalyticsUtil.logEvent("warn_result_view")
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
        val view = inflater.inflate(R.layout.fragment_warning_light, container, false)
        binding = FragmentWarningLightBinding.bind(view)
        viewsToToggle = listOf(binding.light1, binding.light2)
        setupView()
        super.eventFromAds(view)
        return view
    }

    private fun setupView() {
        // The first swap comes after one full delay, not at once.
        handler.postDelayed(toggleVisibilityRunnable, delayMillis)
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // Full brightness is applied as soon as the view is set up and is reset in onDestroy.
        setBrightness(1f)
    }

    /**
     * Starting from isView1Visible true, the first tick hides light1 and shows light2, the next
     * reverses it, and each tick reschedules itself; INVISIBLE keeps each light's layout space, so
     * neither one moves.
     */
    private val toggleVisibilityRunnable = object : Runnable {
        override fun run() {
            if (isView1Visible) {
                binding.light1.visibility = View.INVISIBLE
                binding.light2.visibility = View.VISIBLE
            } else {
                binding.light1.visibility = View.VISIBLE
                binding.light2.visibility = View.INVISIBLE
            }

            isView1Visible = !isView1Visible

            handler.postDelayed(this, delayMillis)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending callback ends the loop, since each tick only reposts itself.
        handler.removeCallbacks(toggleVisibilityRunnable)
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }
}
