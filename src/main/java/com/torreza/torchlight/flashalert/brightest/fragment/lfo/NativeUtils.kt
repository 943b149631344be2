/*
 * Keeps ad slots in a Kotlin object, so they live for the process and a slot filled on one screen
 * reaches observers on another. Each public requestX picks a slot and its remote-config switch and
 * calls request, which either skips or loads through AdLoader, walking the unit id list on
 * failure. Screens observe a slot and read the NativeHolder it carries.
 */
package com.torreza.torchlight.flashalert.brightest.fragment.lfo

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.MySetting

/**
 * Native ads preloaded for later screens (LFO 1 and 2, onboarding 1_2F, 2 and 3, exit dialog). Each slot
 * is a LiveData that gets a NativeHolder when its request ends: loaded (isLoaded, nativeAd set) or
 * failed (isLoaded false, nativeAd null); isRequested is true in both. A slot that holds a loaded ad is
 * not requested again. LFO1 starts out holding null, so that an observer fires at once; the other slots
 * start empty. A slot whose remote-config switch is off, or with ads removed, is not requested. The
 * callback runs when the request ends (or at once when nothing is requested).
 */
object NativeUtils {

    class NativeHolder(var nativeAd: NativeAd?, var isRequested: Boolean, var isLoaded: Boolean)

    /**
     * Private and exposed read-only through getNativeLFO1, while the other slots are public
     * MutableLiveData that any caller can set.
     */
    private val lfo1 = MutableLiveData<NativeHolder?>(null)
    val nativeLFO2 = MutableLiveData<NativeHolder?>()
    val nativeOb1_2F = MutableLiveData<NativeHolder?>()
    val nativeOb2 = MutableLiveData<NativeHolder?>()
    val nativeOb3 = MutableLiveData<NativeHolder?>()
    val nativeExit = MutableLiveData<NativeHolder?>()

    fun getNativeLFO1(): LiveData<NativeHolder?> = lfo1

    fun requestNativeLFO1(activity: Activity, adUnitId: String, callback: () -> Unit) {
        request(activity, listOf(adUnitId), ConfigPreferences.getInstance(activity).isShowNativeLanguage, lfo1, callback)
    }

    fun requestNativeLFO2(activity: Activity, adUnitId: String, callback: () -> Unit) {
        request(activity, listOf(adUnitId), ConfigPreferences.getInstance(activity).isShowNativeLanguage, nativeLFO2, callback)
    }

    /** LFO2 from adUnitId1 (the high-floor unit), else from adUnitId2. */
    fun requestLFO2Alternate(activity: Activity, adUnitId1: String, adUnitId2: String, callback: () -> Unit) {
        // A failure on adUnitId1 retries on adUnitId2 through request; the callback runs once,
        // after the ad or after the last failure.
        request(activity, listOf(adUnitId1, adUnitId2), ConfigPreferences.getInstance(activity).isShowNativeLanguage, nativeLFO2, callback)
    }

    fun requestNativeOnboarding1_2F(activity: Activity, adUnitId: String, callback: () -> Unit) {
        request(activity, listOf(adUnitId), ConfigPreferences.getInstance(activity).isShowNativeOnboarding_1_2F, nativeOb1_2F, callback)
    }

    fun requestNativeOnboarding2(activity: Activity, adUnitId: String, callback: () -> Unit) {
        request(activity, listOf(adUnitId), ConfigPreferences.getInstance(activity).isShowNativeOnboarding_2, nativeOb2, callback)
    }

    fun requestNativeOnboarding3(activity: Activity, adUnitId: String, callback: () -> Unit) {
        request(activity, listOf(adUnitId), ConfigPreferences.getInstance(activity).isShowNativeOnboarding_3, nativeOb3, callback)
    }

    fun requestNativeExit(activity: Activity, adUnitId: String, callback: () -> Unit) {
        request(activity, listOf(adUnitId), ConfigPreferences.getInstance(activity).isShowNativeExit, nativeExit, callback)
    }

    /** Tries the unit ids in turn; the slot gets the first ad loaded, or a failed holder after the last. */
    private fun request(
        activity: Activity,
        adUnitIds: List<String>,
        allowed: Boolean?,
        slot: MutableLiveData<NativeHolder?>,
        callback: () -> Unit
    ) {
        // A null or false switch counts as off. A failed holder does not block a retry; only
        // isLoaded true does, so a slot holding NativeHolder(null, true, false) is requested
        // again.
        if (allowed != true || MySetting.isRemoveAds(activity) || slot.value?.isLoaded == true) {
            callback()
            return
        }
        // adUnitIds must be non-empty, as first() throws otherwise; every caller here passes one
        // or two ids.
        AdLoader.Builder(activity, adUnitIds.first())
            .forNativeAd { ad ->
                slot.value = NativeHolder(ad, isRequested = true, isLoaded = true)
                callback()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (adUnitIds.size > 1) {
                        // Passes allowed true because the switch was already checked, yet the call
                        // still re-checks remove-ads and the slot. Example: ids A and B; A fails,
                        // so B is tried; B fails, so the slot gets a failed holder and the
                        // callback runs.
                        request(activity, adUnitIds.drop(1), true, slot, callback)
                    } else {
                        slot.value = NativeHolder(null, isRequested = true, isLoaded = false)
                        callback()
                    }
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
