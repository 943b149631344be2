/*
 * Runs the app's main screen: a navigation host whose bottom bar switches between the flash,
 * text-light and screen-light tabs, with a small native ad under the bar and an exit-confirmation
 * panel on back. A destination listener drives each screen change. It shows or hides the bar and
 * the ad container, asks NativeAdHelper for an ad when the remote flag allows and no request is
 * pending, and sets orientation and fullscreen for the text preview. The flag
 * isRequestNativeAdValid is shared by that listener and the ad callback, which sets it again when
 * a load ends. Locale goes through a LocaleHelper delegate hooked into context attachment, the
 * AppCompat delegate, resume and pause, while getResources pins the font scale to 1.
 */
package com.torreza.torchlight.flashalert.brightest

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.torreza.torchlight.flashalert.brightest.admob.admob.AdmobFactory
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd.AdmobAd.ApNativeAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params.NativeAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.NativeAdCallback
import com.torreza.torchlight.flashalert.brightest.databinding.ActivityMainBinding
import com.torreza.torchlight.flashalert.brightest.fragment.lfo.NativeUtils
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegate
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegateImpl
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate; onBackPressed, initNativeExit and the destination listener all read
     * it, so none of them may run before onCreate has inflated it.
     */
    lateinit var binding: ActivityMainBinding
    private val localeDelegate: LocaleHelperActivityDelegate = LocaleHelperActivityDelegateImpl()
    /**
     * Wraps the default AppCompat delegate in the locale delegate, so the chosen locale reaches
     * AppCompat's resource and configuration handling.
     */
    override fun getDelegate(): AppCompatDelegate {
        return localeDelegate.getAppCompatDelegate(super.getDelegate())
    }

    /**
     * The base context is replaced by the delegate's before the activity is attached, so resources
     * resolve with the chosen locale from the first lookup.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase))
    }

    /**
     * Views of the exit panel, found in initViewExitApp and null until then.
     */
    var lnExitApp: LinearLayout? = null
    var tvCancel: TextView? = null
    var tvYes: TextView? = null
    /**
     * Built on first access, in requestNativeAds or the destination listener, which both run after
     * the activity and its preferences are usable.
     */
    private val nativeAdHelper: NativeAdHelper by lazy {
        initNativeAd()
    }

    var isRequestNativeAdValid = true


    /**
     * The enable flag compares isShowNativeHome with true, so a null preference counts as off; the
     * small native layout is used as the ad view.
     */
    private fun initNativeAd() = NativeAdHelper(
        this, this,
        NativeAdConfig(
            "ca-app-pub-0000000000000000/0000000000", ConfigPreferences.getInstance(this).isShowNativeHome == true, false,
            R.layout.layout_native_small
        )
    )


    /**
     * Registered in requestNativeAds. Both load outcomes, success or failure, set
     * isRequestNativeAdValid back to true, so the next visit to a home tab may send a new request.
     */
    private val nativeAdCallBack = object : NativeAdCallback {
        override fun populateNativeAd() {
            TODO("Not yet implemented")
        }

        override fun onAdLoaded(data: ApNativeAd) {
            Log.e("TAG", "onAdLoaded: ")

            isRequestNativeAdValid = true
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.e("TAG", "onAdFailedToLoad: ")

            isRequestNativeAdValid = true
        }

        override fun onAdClicked() {
        }

        override fun onAdImpression() {
        }

        override fun onAdFailedToShow(adError: AdError) {
        }
    }

    /**
     * Binds only the ad container and the listener; the requestAds call itself is made from the
     * destination listener in onCreate.
     */
    private fun requestNativeAds() {
        nativeAdHelper.setNativeContentView(binding.flNativeAds)
        nativeAdHelper.registerAdListener(nativeAdCallBack)

        isRequestNativeAdValid = true
    }

    /**
     * These flags live in the companion, so they are shared by every instance; isLive and
     * isDestroyMain are set by onCreate and onDestroy below.
     */
    companion object {
        var isDestroyMain: Boolean = false
        var isShowVideoAdScreenLight1 = false
        var isShowVideoAdScreenLight2 = false
        var isShowVideoAdScreenLight3 = false
        var isShowVideoAd = false
        var isLive: Boolean = true
    }

    /**
     * Everything after super.onCreate sits in one try; an exception at any step is thrown on, so the
     * activity fails instead of staying blank without its content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            changeStatusBarColor(R.color.bg)
            localeDelegate.onCreate(this)
            binding = ActivityMainBinding.inflate(layoutInflater)
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            val bottomNavigationView = binding.bottomNavigation

            // Tích hợp NavController với BottomNavigationView
            bottomNavigationView.setupWithNavController(navController)

            // The three home tabs run the same steps: show the bar and ad container, request an ad
            // if allowed, then hide the container again when config_native_home is off. Any other
            // destination hides both.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id == R.id.flashFragment) {
                    AnalyticsUtil.logEvent("home_flash_setting_click")
                    binding.bottomNavigation.visibility = View.VISIBLE
                    binding.flNativeAdsContainer.visibility = View.VISIBLE
                    // A new request goes out only while isRequestNativeAdValid is true. It is
                    // cleared here and set again by onAdLoaded or onAdFailedToLoad, so switching
                    // tabs while a request is pending does not start a second one.
                    if (isRequestNativeAdValid && SettingConfigs.getInstance().config.getBoolean("config_native_home")) {
                        nativeAdHelper.setNativeContentView(binding.flNativeAds)
                        nativeAdHelper.setShimmerLayoutView(binding.includeShimmer.shimmerContainerNative)
                        nativeAdHelper.requestAds(NativeAdParam.Request)
                        isRequestNativeAdValid = false
                    }
                    // Checked after the request block, so the container made visible above is
                    // hidden again when the remote flag is off. With the flag false, no request is
                    // sent and the container ends GONE.
                    if (!SettingConfigs.getInstance().config.getBoolean("config_native_home")) {
                        binding.flNativeAdsContainer.visibility = View.GONE
                    }
                    Helper.myLog("show native main 1")
                } else if (destination.id == R.id.textLightFragment) {
                    AnalyticsUtil.logEvent("home_text_light_click")
                    binding.bottomNavigation.visibility = View.VISIBLE
                    binding.flNativeAdsContainer.visibility = View.VISIBLE

                    if (isRequestNativeAdValid && SettingConfigs.getInstance().config.getBoolean("config_native_home")) {
                        nativeAdHelper.setNativeContentView(binding.flNativeAds)
                        nativeAdHelper.setShimmerLayoutView(binding.includeShimmer.shimmerContainerNative)
                        nativeAdHelper.requestAds(NativeAdParam.Request)
                        isRequestNativeAdValid = false
                    }
                    if (!SettingConfigs.getInstance().config.getBoolean("config_native_home")) {
                        binding.flNativeAdsContainer.visibility = View.GONE
                    }
                    Helper.myLog("show native main 2")
                } else if (destination.id == R.id.screenLightFragment) {
                    AnalyticsUtil.logEvent("home_screen_light_click")
                    binding.bottomNavigation.visibility = View.VISIBLE
                    binding.flNativeAdsContainer.visibility = View.VISIBLE

                    if (isRequestNativeAdValid && SettingConfigs.getInstance().config.getBoolean("config_native_home")) {
                        nativeAdHelper.setNativeContentView(binding.flNativeAds)
                        nativeAdHelper.setShimmerLayoutView(binding.includeShimmer.shimmerContainerNative)
                        nativeAdHelper.requestAds(NativeAdParam.Request)
                        isRequestNativeAdValid = false
                    }
                    if (!SettingConfigs.getInstance().config.getBoolean("config_native_home")) {
                        binding.flNativeAdsContainer.visibility = View.GONE
                    }
                    Helper.myLog("show native main 3")
                } else {
                    // Screens outside the three tabs get neither the bar nor the ad container.
                    binding.bottomNavigation.visibility = View.GONE
                    binding.flNativeAdsContainer.visibility = View.GONE
                }
                // Orientation is decided apart from the tab branch. Only previewTextFragment gets
                // sensor landscape and fullscreen; every other destination, the home tabs
                // included, returns to portrait with the system bars shown.
                if (destination.id == R.id.previewTextFragment) {
                    // Chuyển sang chế độ landscape cho PreviewTextFragment
                    this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                    // Ẩn UI hệ thống thanh trạng thái và thanh điều hướng
                    enterFullscreen()
                } else {
                    // Trở về chế độ portrait cho các fragment khác
                    this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    // Bỏ ẩn UI hệ thống
                    exitFullscreen()
                }
            }
            // Set after the listener is registered; initViewExitApp below needs this view tree for
            // its findViewById calls.
            setContentView(binding.root)
            super.eventFromAds()
            // The bar starts hidden, and the destination listener shows it again whenever a home
            // tab becomes current.
            binding.bottomNavigation.visibility = View.GONE
            isLive = true
            initViewExitApp()
            // Preloads the ad for the exit panel into NativeUtils.nativeExit, which initNativeExit
            // observes when back is pressed.
            NativeUtils.requestNativeExit(this, "ca-app-pub-0000000000000000/0000000000") { true }
            Helper.myLog("MAIN ONCREATE")

            isRequestNativeAdValid = true
            // Resets the flag, then binds the container and callback, so the first home-tab visit
            // is allowed to request.
            requestNativeAds()

        } catch (e: Exception) {
            throw e
        }
    }
    /**
     * After destruction isDestroyMain stays true for 3000 ms, then the main looper clears it;
     * isLive stays false until the next onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        isLive = false
        isDestroyMain = true
        Handler(Looper.getMainLooper()).postDelayed({
            Helper.myLog("destroy 3s: $isLive")
            isDestroyMain = false
        }, 3000)
    }

    /**
     * Tapping the panel background or cancel hides the panel and sends an "ads_dismiss" broadcast;
     * yes hides it and finishes the activity. An exception during the lookup is printed and
     * swallowed, so onCreate goes on.
     */
    private fun initViewExitApp() {
        try {
            lnExitApp = findViewById(R.id.lnDialogExitApp)
            tvYes = findViewById(R.id.tvYesExitApp)
            tvCancel = findViewById(R.id.tvCancelExitApp)
            lnExitApp!!.visibility = View.GONE

            lnExitApp!!.setOnClickListener {
                sendBroadcast(Intent("ads_dismiss"))
                lnExitApp!!.visibility = View.GONE
            }
            tvCancel!!.setOnClickListener {
                sendBroadcast(Intent("ads_dismiss"))
                lnExitApp!!.visibility = View.GONE
            }
            tvYes!!.setOnClickListener {
                lnExitApp!!.visibility = View.GONE
                finish()
            }
            lnExitApp!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * On a home tab, where the bottom bar is visible, back toggles the exit panel instead of
     * leaving; on other screens the default back handling runs.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.bottomNavigation.isVisible){
            binding.lnDialogExitApp.visibility =
                if (binding.lnDialogExitApp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Called on every toggle, whether the panel has just opened or closed.
            initNativeExit()
        }
        else{
            super.onBackPressed()
        }
    }

    /**
     * Does nothing unless layoutAdNative is visible. The observer is bound to this activity's
     * lifecycle. A non-null ad is rendered with the big layout into layoutAdNative, while a null
     * value or a show failure hides that view.
     */
    private fun initNativeExit(){
        if (binding.layoutAdNative.isVisible){
            // One observer at a time, however often back is pressed.
            NativeUtils.nativeExit.removeObservers(this)
            NativeUtils.nativeExit.observe(this){ ad ->
                if (ad != null){
                    AdmobFactory.getInstance().populateNativeAdView(
                        this,
                        ad.nativeAd,
                        R.layout.layout_native_big,
                        binding.layoutAdNative,
                        binding.includeShimmer.shimmerContainerNative,
                        object : NativeAdCallback{
                            override fun populateNativeAd() {

                            }

                            override fun onAdLoaded(data: ApNativeAd) {

                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                            }

                            override fun onAdClicked() {

                            }

                            override fun onAdImpression() {

                            }

                            override fun onAdFailedToShow(adError: AdError) {
                                binding.layoutAdNative.visibility = View.GONE
                            }


                        }
                    )
                }else{
                    binding.layoutAdNative.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The status bar and the navigation bar get the same color.
     */
    private fun changeStatusBarColor(colorResId: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorResId)
        window.navigationBarColor = ContextCompat.getColor(this, colorResId)
    }
    /**
     * From API 30 (R) the bars are hidden through the window's insets controller; older versions
     * use the system UI visibility flags, with IMMERSIVE and the layout flags set so content
     * spreads under the bars.
     */
    private fun enterFullscreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    /**
     * Reverses enterFullscreen. On versions before R the three layout flags stay set, so content
     * still lays out beneath the bars; only the hide flags are dropped.
     */
    private fun exitFullscreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }




    override fun onResume() {
        super.onResume()
        // Resume and pause are forwarded, so the locale delegate follows the activity's lifecycle.
        @Suppress("DEPRECATION")
        localeDelegate.onResumed(this)
    }

    override fun onPause() {
        super.onPause()
        @Suppress("DEPRECATION")
        localeDelegate.onPaused()
    }

    /**
     * Every configuration context, including the one getResources builds, is passed through
     * LocaleHelper.onAttach, so the font-scale fix keeps the chosen locale.
     */
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        return LocaleHelper.onAttach(context)
    }

    // Just override method locale change 
    @Suppress("DEPRECATION")
    override fun getApplicationContext(): Context {
        // Returns the delegate's wrapper around the application context, so lookups through it use
        // the activity's locale.
        return localeDelegate.getApplicationContext(super.getApplicationContext())
    }

    @Suppress("DEPRECATION")
    fun updateLocale(locale: Locale) {
        // Hands the new locale to the delegate, which applies it to this activity.
        localeDelegate.setLocale(this, locale)
    }

    // This override solve font size system issue
    override fun getResources(): Resources {
        val resources = super.getResources()

        // Copied so the fontScale change below does not touch the configuration held by the shared
        // resources.
        val configuration = Configuration(resources.configuration)

        // Example: with a system font scale of 1.3, the copy is set to 1.0, a new context is built
        // and its resources are returned. At 1.0 the original resources come back unchanged. A new
        // context is built on each call while the scale differs.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f

            val context = createConfigurationContext(configuration)

            return context.resources
        }

        return resources
    }
}
