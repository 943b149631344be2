/*
 * Marks the row index passed in arguments as chosen in onCreate, then in initView registers itself
 * as the adapter's listener and restores the scroll offset. onViewCreated wires the native ad from
 * the shared NativeUtils.nativeLFO2 slot and the check button, which applies and saves the chosen
 * language, preloads the onboarding-2 native and navigates to the intro. Row taps only move the
 * choice, through onSelectLanguage.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import android.os.Bundle
import android.view.View
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params.NativeAdParam
import com.torreza.torchlight.flashalert.brightest.lfo.Language
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.horizon.wifimanager.ex.findNavControllerSafely

/**
 * Second first-open language screen: the list from LFOFragment with the tapped language chosen and
 * scrolled as it was, the LFO2 native, and the check button that applies the language and goes on
 * to the intro.
 */
class LFOSelectFragment : BaseLFOFragment(), LFOSelectLanguage {
    /**
     * Built on first use; if myActivity is null at that moment, lazy keeps null for the fragment's
     * life and every ad call is skipped.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        myActivity?.let {
            NativeAdHelper(
                it, this, NativeAdConfig(
                    "ca-app-pub-0000000000000000/0000000000",
                    ConfigPreferences.getInstance(it).isShowNativeLanguage == true,
                    true,
                    R.layout.layout_native_big
                )
            )
        }
    }

    /**
     * Set once a fresh ad was asked for, so further LiveData values without a loaded LFO2 ad do not
     * ask again.
     */
    private var isRequestSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val position = arguments?.getInt("position", -1) ?: -1
        // Runs after super.onCreate has built lfoAdapter; a missing or out-of-range position, such
        // as the default -1, makes getOrNull return null and leaves nothing chosen.
        lfoAdapter?.getListData()?.getOrNull(position)?.isChoose = true
    }

    override fun initView() {
        lfoAdapter?.registerListener(this)
        binding?.recyclerView?.adapter = lfoAdapter

        val offset = arguments?.getInt("offset", 0) ?: 0
        // Scrolls by the pixel offset from the arguments, deferred with post rather than run
        // during view setup.
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.post { recyclerView.scrollBy(0, offset) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNativeAd()

        binding?.imgChooseLanguage?.setOnClickListener {
            val language = lfoAdapter?.getLanguageSelected() ?: return@setOnClickListener
            myActivity?.let {
                LanguageUtils.changeLang(language.code, it)
                // Preloads the second onboarding native, as LFOFragment's own button does.
                NativeUtils.requestNativeOnboarding2(it, "ca-app-pub-0000000000000000/0000000000") { }
            }
            findNavControllerSafely(R.id.lfoSelectFragment)?.navigate(R.id.actionLfoSelectToIntro)
        }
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
            // The LFO2 native preloaded by LFOFragment is shown when it has loaded; otherwise this
            // screen asks for its own.
            NativeUtils.nativeLFO2.observe(viewLifecycleOwner) { data ->
                val nativeAd = if (data?.isLoaded == true) data.nativeAd else null
                // Observed with viewLifecycleOwner, so the observer stops with the view. A loaded
                // holder is shown through Ready each time the slot changes; a failed or null
                // holder leads to one fresh request. A slot never set delivers nothing, so no
                // request is made here until some request ends.
                if (nativeAd != null) {
                    nativeAdHelper?.requestAds(NativeAdParam.Ready(nativeAd))
                } else if (!isRequestSent) {
                    // isRequestSent is a fragment field, so after the view is rebuilt a failed
                    // slot does not trigger a second request.
                    isRequestSent = true
                    nativeAdHelper?.requestAds(NativeAdParam.Request.create())
                }
            }
        } else {
            // With the switch off or unset, the ad frame is hidden and no ad is asked for.
            binding?.layoutAdNative?.visibility = View.GONE
        }
    }

    /**
     * Moves the choice to the tapped row; the check button applies it.
     */
    override fun onSelectLanguage(language: Language) {
        val listData = lfoAdapter?.getListData() ?: return
        // Example: row 2 chosen, row 5 tapped: oldIndex is 2, all flags clear, row 5 is set, and
        // rows 2 and 5 are redrawn; tapping the chosen row redraws it twice.
        val oldIndex = listData.indexOfFirst { it.isChoose }
        listData.forEach { it.isChoose = false }
        language.isChoose = true
        if (oldIndex >= 0) lfoAdapter?.notifyItemChanged(oldIndex)
        lfoAdapter?.notifyItemChanged(listData.indexOf(language))
    }
}
