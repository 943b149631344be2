/*
 * Shows the settings screen: two switches whose states are read from and written to
 * SharedPreferencesManager under the keys flash_on_start and KEEP_ON_WHEN_EXIT, plus buttons for
 * the language screen, an in-app privacy policy page and the store listing. The lifecycle order
 * matters: onCreate fetches the preferences manager, onCreateView inflates the binding and wires
 * the controls through setupView, and onViewCreated then places a banner ad into binding.frAds.
 * Opening the screen and each click are logged through AnalyticsUtil.
 */
package com.torreza.torchlight.flashalert.brightest.settings.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.BannerAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.banner.params.BannerAdParam
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentSettingsBinding
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper

class SettingsFragment : BaseFragment() {
    /**
     * Built on first access, which happens in onViewCreated. If activity is null at that moment it
     * stays null, and every ad call is skipped.
     */
    private val bannerAdHelper: BannerAdHelper? by lazy {
        initBannerAd()
    }

    /**
     * A null isShowBanner from ConfigPreferences counts as false. The third BannerAdConfig
     * argument is passed as true.
     */
    private fun initBannerAd(): BannerAdHelper? {
        return activity?.let {
            val id = "YOUR_BANNER_AD_UNIT_ID"
            val isShowBanner = ConfigPreferences.getInstance(it).isShowBanner == true
            val config = BannerAdConfig(
                id,
                isShowBanner,
                true
            )
            BannerAdHelper(it, this, config)
        }
    }

    private lateinit var sharedPreferencesManager: SharedPreferencesManager
    private lateinit var binding: FragmentSettingsBinding

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on binding, which onCreateView sets earlier, to supply the ad container before
        // ads are requested.
        bannerAdHelper?.setBannerContentView(binding.frAds)
        // Request Banner Ad
        bannerAdHelper?.requestAds(BannerAdParam.Request.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, because setupView reads the switch states through this
        // manager.
        sharedPreferencesManager = SharedPreferencesManager.getInstance(requireContext())
        AnalyticsUtil.logEvent("setting_view")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        binding = FragmentSettingsBinding.bind(view)
        setupView()
        super.eventFromAds(view)
        return view
    }


    private fun setupView() {
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Initialize switches
        val isAutoFlashOnStart = sharedPreferencesManager.getBoolean("flash_on_start", true)
        val isKeepLightOnWhenExit = sharedPreferencesManager.getBoolean("KEEP_ON_WHEN_EXIT", true)

        // States are set before the listeners are attached, so loading them neither logs an event
        // nor writes back. Both default to on when nothing is stored.
        binding.switchAutoOn.isChecked = isAutoFlashOnStart
        binding.switchStayOn.isChecked = isKeepLightOnWhenExit

        // Set switch change listeners
        binding.switchAutoOn.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsUtil.logEvent("setting_automatic_click")
            sharedPreferencesManager.saveBoolean("flash_on_start", isChecked)
        }

        binding.switchStayOn.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsUtil.logEvent("setting_stay_on_when_close_click")
            sharedPreferencesManager.saveBoolean("KEEP_ON_WHEN_EXIT", isChecked)
        }

        // Language
        binding.btnLanguage.setOnClickListener {
            // Clicks for which Helper.isDoubleClick() returns true are ignored.
            if (!Helper.isDoubleClick()) {
                AnalyticsUtil.logEvent("setting_language_click")
                // Puts fromScreen = Settings into the directions' argument bundle and passes the
                // same directions object to navigate.
                findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToLanguagesFragment().run {
                    arguments.putString("fromScreen", "Settings")
                    this
                })
            }
        }

        // Privacy Policy
        binding.btnPolicy.setOnClickListener {
            try {
                AnalyticsUtil.logEvent("setting_privacy_policy_click")
                // WebViewFragment reads the url and title keys set here. Any exception thrown
                // while navigating is caught, and the click then does nothing more.
                findNavController().navigate(
                    SettingsFragmentDirections.actionSettingsFragmentToWebViewFragment().run {
                        arguments.putString("url", "https://privacy-policy.example/")
                        arguments.putString("title", getString(R.string.privacy_policy))
                        this
                    }
                )
            } catch (e: Exception) {
            }
        }

        // Rate App
        binding.btnRateApp.setOnClickListener {
            try {
                AnalyticsUtil.logEvent("setting_rate_click")
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // Builds the store address from this app's package name. If no app can handle
                    // the intent, startActivity throws and the catch absorbs it.
                    data = Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                }
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
