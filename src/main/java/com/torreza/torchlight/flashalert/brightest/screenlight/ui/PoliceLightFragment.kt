/*
 * A screen-light fragment that fills a view with a repeating colour strobe chosen from five
 * patterns, each started by its own button. Every pattern is a Runnable that paints one colour,
 * then reposts itself on the shared main-looper handler after that colour's duration, and it keeps
 * going only while the shared isBlinking flag is true. The start methods always clear every
 * pending pattern before queueing one, so only one strobe runs at a time. The fire truck, police
 * and party buttons first load and show a rewarded video, unless a static flag on MainActivity
 * says it was already earned. A banner ad is built lazily and attached in onViewCreated, after
 * onCreateView has set up the binding it needs.
 */
package com.torreza.torchlight.flashalert.brightest.screenlight.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.MainActivity
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.params.BannerAdParam
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentPoliceLightBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Lifecycle order matters here: onCreate logs the view event, onCreateView binds and wires the
 * buttons, onViewCreated attaches the banner, and onDestroy stops every strobe and clears pending
 * work.
 */
class PoliceLightFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; setupView, showHideDot and every pattern runnable read it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPoliceLightBinding
    /**
     * Dot index: 0 fire truck, 1 police, 2 traffic, 3 party, 4 poison. These differ from the pos
     * codes 1, 2 and 4 that loadVideo and showVideoDetail use.
     */
    private var selectedPosition = 0
    /**
     * Created by loadVideo and dismissed by the ad load callbacks, by the 15 second timeout or in
     * onDestroy.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Holds the loaded rewarded ad until it is dismissed or a load fails.
     */
    var videoAd: RewardedAd? = null
    /**
     * Built on first access in onViewCreated; if activity is null at that moment, lazy caches null
     * and the banner is never set up.
     */
    private val bannerAdHelper: BannerAdHelper? by lazy { initBannerAd() }

    /**
     * Carries the pattern runnables and the delayed showVideoDetail work, so onDestroy can cancel
     * both with a single call.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Delay before only the first frame of a pattern; later frames use the durations in each
     * pattern list.
     */
    private val BLINK_INTERVAL = 50L
    /**
     * Every run() checks this first, so a frame that is already being dispatched returns without
     * reposting once a stop has cleared it.
     */
    private var isBlinking = false

    /**
     * `true ==` treats anything but true, including null, as "do not show". The method returns
     * null when the fragment has no activity.
     */
    private fun initBannerAd(): BannerAdHelper? {
        activity?.apply {
            val bannerAdConfig = BannerAdConfig(
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                true == ConfigPreferences.getInstance(this).isShowBanner,
                true
            )
            return BannerAdHelper(this, this@PoliceLightFragment, bannerAdConfig)
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe only after onCreateView, because binding.frAds comes from the inflated layout.
        bannerAdHelper?.setBannerContentView(binding.frAds)
        bannerAdHelper?.requestAds(BannerAdParam.Request.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtil.logEvent("police_light_result_view")
    }

    /**
     * The layout is inflated and then bound, so listeners are in place before the view is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_police_light, container, false)
        binding = FragmentPoliceLightBinding.bind(view)
        setupView()
        super.eventFromAds(view)
        return view
    }

    private fun setupView() {
        // Ad-gated buttons follow one rule: if the MainActivity flag for that light is already
        // set, the pattern starts after the short delay in showVideoDetail; otherwise loadVideo
        // must deliver a reward first. Helper.isDoubleClick drops rapid repeat taps.
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnFireTruck.setOnClickListener {
            if (Helper.isDoubleClick())
                return@setOnClickListener
            // Example: first tap with the flag false calls loadVideo(1); the reward calls
            // showVideoDetail(1), which sets the flag, so later taps skip the ad and reach
            // showVideoDetail(1) directly.
            if (MainActivity.isShowVideoAdScreenLight1) {
                showVideoDetail(1)

            } else {
                loadVideo(1)
            }
        }

        binding.btnPolice.setOnClickListener {
            if (Helper.isDoubleClick())
                return@setOnClickListener
            if (MainActivity.isShowVideoAdScreenLight2) {
                showVideoDetail(2)

            } else {
                loadVideo(2)
            }
        }

        // Traffic and poison need no ad: they set the dot and start their pattern at once.
        binding.btnTraffic.setOnClickListener {
            AnalyticsUtil.logEvent("police_light_traffic_click")
            selectedPosition = 2
            showHideDot()
            startTraffic()
        }
        binding.btnParty.setOnClickListener {
            if (Helper.isDoubleClick())
                return@setOnClickListener

            if (MainActivity.isShowVideoAdScreenLight3) {
                showVideoDetail(4)

            } else {
                loadVideo(4)
            }
        }
        binding.btnPoison.setOnClickListener {
            AnalyticsUtil.logEvent("police_light_poison_click")
            selectedPosition = 4
            showHideDot()
            startPoison()
        }
    }

    /**
     * Shows exactly one dot for selectedPosition 0 to 4; any other value leaves the dots as they
     * were.
     */
    private fun showHideDot() {
        when (selectedPosition) {
            0 -> {
                binding.dotFireTruck.visibility = View.VISIBLE
                binding.dotPolice.visibility = View.GONE
                binding.dotTraffic.visibility = View.GONE
                binding.dotParty.visibility = View.GONE
                binding.dotPoison.visibility = View.GONE
            }

            1 -> {
                binding.dotFireTruck.visibility = View.GONE
                binding.dotPolice.visibility = View.VISIBLE
                binding.dotTraffic.visibility = View.GONE
                binding.dotParty.visibility = View.GONE
                binding.dotPoison.visibility = View.GONE
            }

            2 -> {
                binding.dotFireTruck.visibility = View.GONE
                binding.dotPolice.visibility = View.GONE
                binding.dotTraffic.visibility = View.VISIBLE
                binding.dotParty.visibility = View.GONE
                binding.dotPoison.visibility = View.GONE
            }

            3 -> {
                binding.dotFireTruck.visibility = View.GONE
                binding.dotPolice.visibility = View.GONE
                binding.dotTraffic.visibility = View.GONE
                binding.dotParty.visibility = View.VISIBLE
                binding.dotPoison.visibility = View.GONE
            }


            4 -> {
                binding.dotFireTruck.visibility = View.GONE
                binding.dotPolice.visibility = View.GONE
                binding.dotTraffic.visibility = View.GONE
                binding.dotParty.visibility = View.GONE
                binding.dotPoison.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Six steps adding up to a 600 ms cycle (350 + 5 × 50). currentIndex is never reset, so
     * starting again continues from wherever the cycle stopped.
     */
    private val fireTruckRunnable = object : Runnable {
        private var currentIndex = 0
        private val pattern = listOf(
            Color.BLACK to 350,
            Color.RED to 50,
            Color.BLACK to 50,
            Color.RED to 50,
            Color.BLACK to 50,
            Color.RED to 50
        )

        override fun run() {
            if (!isBlinking) return
            // Example: currentIndex 7 gives 7 % 6 = 1, so RED is shown and the next frame comes 50
            // ms later.
            val (color, duration) = pattern[currentIndex % pattern.size]
            binding.bgColor.setBackgroundColor(color)
            // Posting before incrementing is fine because the next run is queued on the same main
            // thread and cannot start until this one returns.
            handler.postDelayed(this, duration.toLong())
            currentIndex++
        }
    }

    /**
     * Thirteen steps adding up to a 1235 ms cycle: a red burst, then white, then a blue burst,
     * with black gaps between.
     */
    private val policeRunnable = object : Runnable {
        private var currentIndex = 0
        private val pattern = listOf(
            Color.BLACK to 220,
            Color.RED to 80,
            Color.BLACK to 50,
            Color.RED to 80,
            Color.BLACK to 50,
            Color.RED to 80,
            Color.BLACK to 220,
            Color.WHITE to 115,
            Color.BLUE to 80,
            Color.BLACK to 50,
            Color.BLUE to 80,
            Color.BLACK to 50,
            Color.BLUE to 80
        )


        override fun run() {
            if (!isBlinking) return
            val (color, duration) = pattern[currentIndex % pattern.size]
            binding.bgColor.setBackgroundColor(color)
            handler.postDelayed(this, duration.toLong())
            currentIndex++
        }
    }

    /**
     * Four steps adding up to a 550 ms cycle: a long black pause followed by two short yellow
     * flashes.
     */
    private val trafficRunnable = object : Runnable {
        private var currentIndex = 0
        private val pattern = listOf(
            Color.BLACK to 400,
            Color.YELLOW to 50,
            Color.BLACK to 50,
            Color.YELLOW to 50
        )

        override fun run() {
            if (!isBlinking) return
            val (color, duration) = pattern[currentIndex % pattern.size]
            binding.bgColor.setBackgroundColor(color)
            handler.postDelayed(this, duration.toLong())
            currentIndex++
        }
    }

    /**
     * Three colours at 100 ms each give a 300 ms cycle with no black step between them.
     */
    private val partyRunnable = object : Runnable {
        private var currentIndex = 0
        private val pattern = listOf(
            Color.BLUE to 100,
            Color.parseColor("#9131DC") to 100,
            Color.parseColor("#F436F1") to 100
        )

        override fun run() {
            if (!isBlinking) return
            val (color, duration) = pattern[currentIndex % pattern.size]
            binding.bgColor.setBackgroundColor(color)
            handler.postDelayed(this, duration.toLong())
            currentIndex++
        }
    }

    /**
     * Three steps adding up to a 100 ms cycle, the fastest of the five patterns.
     */
    private val poisonRunnable = object : Runnable {
        private var currentIndex = 0
        private val pattern = listOf(
            Color.RED to 30,
            Color.GREEN to 20,
            Color.BLACK to 50
        )

        override fun run() {
            if (!isBlinking) return
            val (color, duration) = pattern[currentIndex % pattern.size]
            binding.bgColor.setBackgroundColor(color)
            handler.postDelayed(this, duration.toLong())
            currentIndex++
        }
    }


    /**
     * Stop comes first because it sets isBlinking to false; setting the flag true afterwards lets
     * the newly posted runnable proceed.
     */
    private fun startFireTruck() {
        stopBlinkingAnimation()
        isBlinking = true
        handler.postDelayed(fireTruckRunnable, BLINK_INTERVAL)
    }

    private fun startPolice() {
        stopBlinkingAnimation()
        isBlinking = true
        handler.postDelayed(policeRunnable, BLINK_INTERVAL)
    }

    private fun startTraffic() {
        stopBlinkingAnimation()
        isBlinking = true
        handler.postDelayed(trafficRunnable, BLINK_INTERVAL)
    }

    private fun startParty() {
        stopBlinkingAnimation()
        isBlinking = true
        handler.postDelayed(partyRunnable, BLINK_INTERVAL)
    }

    private fun startPoison() {
        stopBlinkingAnimation()
        isBlinking = true
        handler.postDelayed(poisonRunnable, BLINK_INTERVAL)
    }

    /**
     * Removes pending posts of all five runnables, whichever one is running, so the next start
     * never overlaps an old strobe.
     */
    private fun stopBlinkingAnimation() {
        isBlinking = false
        handler.removeCallbacks(fireTruckRunnable)
        handler.removeCallbacks(policeRunnable)
        handler.removeCallbacks(trafficRunnable)
        handler.removeCallbacks(partyRunnable)
        handler.removeCallbacks(poisonRunnable)
    }

    /**
     * removeCallbacksAndMessages(null) also drops pending showVideoDetail posts. The 15 second
     * timeout and the 2 second isShowVideoAd reset use their own Handler instances and are not
     * cleared here.
     */
    override fun onDestroy() {
        stopBlinkingAnimation()
        handler.removeCallbacksAndMessages(null)
        progressDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        fun newInstance(): PoliceLightFragment {
            return PoliceLightFragment()
        }
    }

    /**
     * The pos code (1, 2 or 4) is carried through to the reward callback. Flow: check
     * connectivity, start the asynchronous rewarded load, show a blocking progress dialog, then
     * arm a 15 second timeout; the load callbacks close the dialog and either show the ad or
     * report failure.
     */
    private fun loadVideo(pos: Int) {
        try {
            if (Helper.isConnectedInternet(activity)) {
                val adRequest = AdRequest.Builder().build()
                // The load is asynchronous, so the progress dialog below is normally created
                // before either callback runs.
                RewardedAd.load(
                    requireActivity(),
                    getString(R.string.VIDEO_GG_POLICE_LIGHT),
                    adRequest,
                    object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(rewardedAd: RewardedAd) {
                            super.onAdLoaded(rewardedAd)
                            try {
                                progressDialog?.let {
                                    if (it.isShowing) {
                                        it.dismiss()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            videoAd = rewardedAd
                            // While the ad is on screen MainActivity.isShowVideoAd stays true; it
                            // is cleared 2 seconds after dismissal.
                            rewardedAd.setFullScreenContentCallback(object :
                                FullScreenContentCallback() {
                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    MainActivity.isShowVideoAd = true
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    Handler(Looper.getMainLooper()).postDelayed({ MainActivity.isShowVideoAd = false }, 2000)
                                    videoAd = null
                                }

                                override fun onAdImpression() {
                                    super.onAdImpression()
                                }
                            })
                            // If the fragment has no activity by now, onAdLoaded returns without
                            // showing the ad, which stays in videoAd.
                            rewardedAd.show(activity ?: return) { rewardItem ->
                                Helper.myLog("onUserEarnedReward")
                                try {
                                    MainActivity.isShowVideoAd = true
                                    // The pattern starts only here, once the reward is granted;
                                    // closing the ad without earning it starts nothing.
                                    showVideoDetail(pos)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // The dialog is closed and a toast explains the failure; the button stays
                        // gated, so the next tap tries again.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            try {
                                progressDialog?.let {
                                    if (it.isShowing) {
                                        it.dismiss()
                                    }
                                }
                                Toast.makeText(activity, R.string.load_video_fail, Toast.LENGTH_SHORT).show()
                                videoAd = null
                            } catch (e: Exception) {
                            }
                        }
                    }
                )

                try {
                    // A dialog with the light device theme is tried first; if that throws, a
                    // default-themed dialog is used.
                    try {
                        progressDialog = ProgressDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    } catch (e: Exception) {
                        progressDialog = ProgressDialog(activity)
                    }
                    progressDialog?.apply {
                        setIcon(R.mipmap.ic_launcher)
                        setMessage(getString(R.string.wait_video))
                        setCancelable(false)
                        show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Give up waiting for the ad after 15 seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // The dialog still showing after 15 s means neither load callback has run yet,
                    // so the wait is ended with a failure toast.
                    try {
                        if (progressDialog != null && progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            Toast.makeText(
                                activity, R.string.load_video_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 15000)
            } else {
                // With no connection only a toast is shown; no dialog or timeout is created.
                Toast.makeText(
                    activity, R.string.check_connect_internet,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps pos to a pattern: 1 is fire truck (dot 0), 2 is police (dot 1), 4 is party (dot 3); any
     * other pos does nothing after the delay.
     */
    fun showVideoDetail(pos: Int) {
        try {
            // Runs on the main looper after 200 ms, also when called from the reward callback, unless
            // the fragment is destroyed first.
            handler.postDelayed({
                when (pos) {
                    1 -> {
                        // Sets the static unlock flag that setupView checks, so this light skips
                        // the ad on later taps.
                        MainActivity.isShowVideoAdScreenLight1 = true
                        AnalyticsUtil.logEvent("police_light_firetruck_click")
                        selectedPosition = 0
                        showHideDot()
                        startFireTruck()
                    }

                    2 -> {
                        MainActivity.isShowVideoAdScreenLight2 = true
                        AnalyticsUtil.logEvent("police_light_police_click")
                        selectedPosition = 1
                        showHideDot()
                        startPolice()
                    }

                    4 -> {
                        MainActivity.isShowVideoAdScreenLight3 = true
                        AnalyticsUtil.logEvent("police_light_party_click")
                        selectedPosition = 3
                        showHideDot()
                        startParty()
                    }
                }
            }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
