package com.torreza.torchlight.flashalert.brightest.screenlight.ui

import android.animation.ArgbEvaluator
import android.app.Activity
import android.graphics.Color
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
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentMoodLightBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences

/**
 * The screen fades from one colour to the next, one second per colour, round and round, until
 * the user goes back.
 */
class MoodLightFragment : BaseFragment() {

    private lateinit var binding: FragmentMoodLightBinding
    private val handler = Handler(Looper.getMainLooper())
    private val evaluator = ArgbEvaluator()

    private val colors = intArrayOf(
        Color.RED, Color.parseColor("#FF9800"), Color.YELLOW, Color.GREEN,
        Color.CYAN, Color.BLUE, Color.MAGENTA
    )
    private val stepMillis = 50L
    private val stepsPerColor = 20
    private var step = 0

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

    /**
     * Blends the current colour into the next one over stepsPerColor steps, then moves on.
     */
    private val colorRunnable = object : Runnable {
        override fun run() {
            val index = (step / stepsPerColor) % colors.size
            val fraction = (step % stepsPerColor).toFloat() / stepsPerColor
            val color = evaluator.evaluate(fraction, colors[index], colors[(index + 1) % colors.size]) as Int
            binding.bg.setBackgroundColor(color)
            step = (step + 1) % (stepsPerColor * colors.size)
            handler.postDelayed(this, stepMillis)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtil.logEvent("mood_light_result_view")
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
        val view = inflater.inflate(R.layout.fragment_mood_light, container, false)
        binding = FragmentMoodLightBinding.bind(view)
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        handler.post(colorRunnable)
        super.eventFromAds(view)
        return view
    }

    override fun onDestroyView() {
        handler.removeCallbacks(colorRunnable)
        super.onDestroyView()
    }
}
