/*
 * Runs a language-picker screen with a native ad above the list of languages. When a row is
 * picked, onSelectLanguage enables the arrow button, passes the row position and scroll offset to
 * navigateToSelect, and moves the isChoose flag so only that row is marked. Tapping the arrow
 * applies the chosen language if there is one, requests the next onboarding ad and goes to the
 * intro screen. ConfigPreferences flags decide whether the ad shows, whether it uses a preloaded
 * LFO1 ad from NativeUtils or makes a new request, and which LFO2 request starts.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import android.os.Bundle
import android.view.View
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params.NativeAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.NativeAdCallback
import com.torreza.torchlight.flashalert.brightest.lfo.Language
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.horizon.wifimanager.ex.findNavControllerSafely

class LFOFragment : BaseLFOFragment(), LFOSelectLanguage {
    /**
     * Kotlin lazy caches whatever initNativeAd returns, including null, so if myActivity is null
     * on first access this fragment instance never gets an ad helper.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        initNativeAd()
    }

    private fun initNativeAd(): NativeAdHelper? {
        val activity = myActivity ?: return null

        // The second argument enables the ad only when isShowNativeLanguage is exactly true, so a
        // null flag counts as off.
        val nativeAdConfig = NativeAdConfig(
            "ca-app-pub-0000000000000000/0000000000",
            ConfigPreferences.getInstance(activity).isShowNativeLanguage == true,
            true,
            R.layout.layout_native_big
        )

        val helper = NativeAdHelper(activity, this, nativeAdConfig)

        // A fallback LFO1 request runs after a failed load only when the high-floor flag is on,
        // and every other callback does nothing.
        if (ConfigPreferences.getInstance(activity).isShowLfo1HighFloor == true) {
            val adCallback = object : NativeAdCallback {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    NativeUtils.requestNativeLFO1(activity, "ca-app-pub-0000000000000000/0000000000") { true }
                }

                override fun onAdClicked() {
                }

                override fun onAdImpression() {
                }

                override fun onAdFailedToShow(adError: AdError) {
                }

                override fun populateNativeAd() {
                }

                override fun onAdLoaded(data: ContentAd.AdmobAd.ApNativeAd) {
                }
            }
            helper.registerAdListener(adCallback)
        }
        return helper
    }


    override fun initView() {
        initAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNativeAd()

        // Both branches request the second onboarding ad and then navigate, but only the branch
        // with a selected language calls changeLang first.
        binding?.imgChooseLanguage?.setOnClickListener {
            // Check if a language has been selected
            val selectedLanguage = lfoAdapter?.getLanguageSelected()
            selectedLanguage?.let { lang ->
                myActivity?.let {
                    LanguageUtils.changeLang(lang.code, it)
                    NativeUtils.requestNativeOnboarding2(it, "ca-app-pub-0000000000000000/0000000000") { true }
                }
                findNavControllerSafely(R.id.LFOFragment)?.navigate(R.id.actionLfoToIntro)
            } ?: run {
                // No language selected or no nav controller: navigate without changing language
                myActivity?.let {
                    NativeUtils.requestNativeOnboarding2(it, "ca-app-pub-0000000000000000/0000000000") { true }
                }
                findNavControllerSafely(R.id.LFOFragment)?.navigate(R.id.actionLfoToIntro)
            }
        }

        // Initially disable the arrow button
        binding?.imgChooseLanguage?.isEnabled = false
        binding?.imgChooseLanguage?.alpha = 0.5f
    }

    private fun setupNativeAd() {
        val activity = myActivity ?: return

        if (ConfigPreferences.getInstance(activity).isShowNativeLanguage == true) {
            binding?.layoutAdNative?.let { frameLayout ->
                nativeAdHelper?.setNativeContentView(frameLayout)
            }
            binding?.includeShimmer?.let { shimmer ->
                nativeAdHelper?.setShimmerLayoutView(shimmer.shimmerContainerNative)
            }

            // Observing with viewLifecycleOwner stops updates once the view is destroyed. A
            // non-null value shows the preloaded ad, and null starts a new request.
            NativeUtils.getNativeLFO1().observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    nativeAdHelper?.requestAds(NativeAdParam.Ready(data.nativeAd))
                } else {
                    nativeAdHelper?.requestAds(NativeAdParam.Request.create())
                }
            }

            // The high-floor flag chooses between the alternate request, which takes two ad units,
            // and a single LFO2 request.
            if (ConfigPreferences.getInstance(activity).isShowLfo2HighFloor == true) {
                NativeUtils.requestLFO2Alternate(
                    activity,
                    "ca-app-pub-0000000000000000/0000000000",
                    "ca-app-pub-0000000000000000/0000000000"
                ) {
                    true
                }
            } else {
                NativeUtils.requestNativeLFO2(activity, "ca-app-pub-0000000000000000/0000000000") { true }
            }
        } else {
            binding?.layoutAdNative?.visibility = View.GONE
        }

        // This request runs whether or not the language ad is enabled, but it is skipped when
        // myActivity is null because of the early return.
        NativeUtils.requestNativeOnboarding1_2F(activity, "ca-app-pub-0000000000000000/0000000000") { true }
    }

    private fun initAdapter() {
        // Registering this fragment routes row taps to onSelectLanguage.
        lfoAdapter?.registerListener(this)

        binding?.recyclerView?.adapter = lfoAdapter
    }

    override fun onSelectLanguage(language: Language) {
        // Enable the arrow button when a language is selected
        binding?.imgChooseLanguage?.isEnabled = true
        binding?.imgChooseLanguage?.alpha = 1.0f

        binding?.recyclerView?.let { recyclerView ->
            val scrollOffset = recyclerView.computeVerticalScrollOffset()
            lfoAdapter?.getListData()?.indexOf(language)?.let { position ->
                navigateToSelect(position, scrollOffset)
            }
        }
        updateUiSelect(language)
    }

    private fun updateUiSelect(language: Language) {
        val index = lfoAdapter?.getListData()?.indexOf(language)
        // The old index and old language must be read before the flags change, because afterwards
        // the old row no longer has isChoose set. For example, if row 3 was chosen and row 7 is
        // tapped, row 3 is cleared, row 7 is set and both rows are redrawn. If the same row is
        // tapped again, it is cleared and then set, so it stays chosen.
        val oldIndex = lfoAdapter?.getListData()?.indexOfFirst { it.isChoose }
        val oldLanguage = lfoAdapter?.getListData()?.firstOrNull { it.isChoose }

        oldLanguage?.isChoose = false
        language.isChoose = true

        index?.let { lfoAdapter?.notifyItemChanged(it) }
        oldIndex?.let { lfoAdapter?.notifyItemChanged(it) }
    }

}
