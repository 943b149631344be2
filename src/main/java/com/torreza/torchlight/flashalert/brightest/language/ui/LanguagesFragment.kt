/*
 * Shows a selectable list of app languages with a native ad, and on Done applies the chosen locale
 * and navigates according to the caller named in the "fromScreen" argument. onCreate reads that
 * caller and logs an event, onCreateView binds the layout and wires the list and button, and
 * onViewCreated attaches the ad views and requests an ad. The chosen code is saved under
 * "selected_language", the key setUpView reads to preselect the list on the next visit.
 */
package com.torreza.torchlight.flashalert.brightest.language.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.MainActivity
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.SettingConfigs
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params.NativeAdParam
import com.torreza.torchlight.flashalert.brightest.data.AppData
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentLanguagesBinding
import com.torreza.torchlight.flashalert.brightest.language.data.AppLanguage
import com.torreza.torchlight.flashalert.brightest.language.data.LanguageAdapter
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import java.util.Locale

class LanguagesFragment : BaseFragment() {
    private lateinit var binding: FragmentLanguagesBinding
    private lateinit var sharedPreferencesManager: SharedPreferencesManager
    /**
     * When the argument is absent, toString on null yields "null", so the screen follows the
     * non-Settings flow.
     */
    private lateinit var fromScreen: String
    lateinit var lnNative: LinearLayout

    /**
     * Created on first access in onViewCreated and cached even when null (no activity at that
     * moment); every use goes through ?. so ads are then skipped.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        initNativeAd()
    }

    private fun initNativeAd(): NativeAdHelper? {
        val activity = activity ?: return null
        // Ads are allowed only when isShowNativeLanguage is exactly true, so a false or null
        // setting blocks them.
        val config = NativeAdConfig(
            id = "YOUR_NATIVE_AD_UNIT_ID",
            allow = ConfigPreferences.getInstance(activity).isShowNativeLanguage == true,
            isReloadAds = true,
            layoutResId = R.layout.layout_native_big
        )

        return NativeAdHelper(activity, this, config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeAdHelper?.setNativeContentView(binding.layoutAdNative)
        nativeAdHelper?.setShimmerLayoutView(binding.includeShimmer.shimmerContainerNative)
        nativeAdHelper?.requestAds(NativeAdParam.Request.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferencesManager = SharedPreferencesManager.getInstance(requireContext())
        fromScreen = arguments?.getString("fromScreen").toString()
        // Only a "Splash" caller logs the open event; Settings and every other value log the
        // second-screen view event.
        if (fromScreen == "Splash") {
            AnalyticsUtil.logEvent("language_fo_open")
        } else {
            AnalyticsUtil.logEvent("language_fo_scr2_view")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_languages, container, false)
        binding = FragmentLanguagesBinding.bind(view)
        setUpView()
        super.eventFromAds(view)
        return view
    }

    fun getDeviceLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        // Index 0 is the user's top-priority locale; its language code is the default when nothing
        // was saved yet.
        return locales[0]
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setUpView() {
        val languageCode =
            sharedPreferencesManager.getString(
                "selected_language",
                getDeviceLocale(requireContext()).language
            )
        // The Done handler takes the first element of this list with isSelected set; the adapter
        // gets an array of the same elements.
        val appLanguages = AppData.getAppLanguages(languageCode, fromScreen != "Settings")
        binding.listLanguages.layoutManager = LinearLayoutManager(context)
        // Any item tap enables the Done button and shows it at full opacity, undoing the dimmed
        // state set below for non-Settings callers.
        binding.listLanguages.adapter =
            LanguageAdapter(appLanguages.toTypedArray(), onItemClick = {
                binding.apply {
                    btnDone.isEnabled = true
                    binding.btnDone.alpha = 1f
                }
            })

        // Outside of settings, saving stays disabled until a language is picked
        if (fromScreen != "Settings") {
            binding.btnDone.alpha = 0.4f
            binding.btnDone.isEnabled = false
        }

        binding.btnDone.setOnClickListener {
            if (!Helper.isDoubleClick()) {
                MainActivity.isShowVideoAd = true
                // isShowVideoAd stays true for 2000 ms and is then cleared on the main looper,
                // whichever branch below runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    MainActivity.isShowVideoAd = false
                }, 2000)
                if (fromScreen == "Settings") {
                    AnalyticsUtil.logEvent("language_fo_save_click")
                } else {
                    AnalyticsUtil.logEvent("language_fo_scr2_save_click")
                }

                // Read on every click, though the Settings and first-time branches ignore it.
                val onboardingReOpen =
                    SettingConfigs.getInstance().getConfig().getBoolean("onboarding_reopen")

                // Branch order matters: Settings pops back; otherwise is_first_time, true when
                // unset, opens the intro; then onboarding_reopen also opens the intro; anything
                // else opens the permission screen. Example: from Splash on a fresh install,
                // is_first_time is absent, so the intro opens.
                if (fromScreen == "Settings") {
                    // Each branch applies the first selected item's code, falling back to "vi"
                    // when nothing is selected, before navigating.
                    changeLanguage(appLanguages.firstOrNull { it.isSelected }?.languageCode ?: "vi")
                    findNavController().popBackStack()
                }
                else if (sharedPreferencesManager.getBoolean(
                        "is_first_time", true )) {
                    changeLanguage(appLanguages.firstOrNull { it.isSelected }?.languageCode ?: "vi")
                    val action =
                        LanguagesFragmentDirections.actionLanguagesFragmentToIntroFragment()
                    findNavController().navigate(action)

                } else if (onboardingReOpen) {
                    changeLanguage(appLanguages.firstOrNull { it.isSelected }?.languageCode ?: "vi")
                    val action =
                        LanguagesFragmentDirections.actionLanguagesFragmentToIntroFragment()
                    findNavController().navigate(action)

                } else {
                    changeLanguage(appLanguages.firstOrNull { it.isSelected }?.languageCode ?: "vi")
                    val action =
                        LanguagesFragmentDirections.actionLanguagesFragmentToPermissionFragment()
                    findNavController().navigate(action)

                }
            }
        }
    }

    /**
     * The cast throws unless the host is MainActivity; the locale is applied first, then the code
     * is saved for setUpView to read later.
     */
    private fun changeLanguage(language: String) {
        (activity as MainActivity).updateLocale(Locale.forLanguageTag(language))
        sharedPreferencesManager.saveString("selected_language", language)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            LanguagesFragment()
    }
}
