/*
 * Sets up app-wide services when the process starts. It wraps contexts for locale switching,
 * starts Adjust, Firebase and the AdMob stack, and builds the app-resume ad helper. It then
 * fetches Firebase Remote Config, and only on a successful fetch copies ad timing values and ad
 * on/off flags into MySetting and ConfigPreferences. In both outcomes it posts true to
 * fetchRemoteConfigComplete so observers can continue. An activity lifecycle callback counts
 * started activities, reports foreground and background changes through AppEventBus, and forwards
 * resume and pause to Adjust.
 */
package com.torreza.torchlight.flashalert.brightest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.araujo.jordan.excuseme.view.InvisibleActivity
import com.torreza.torchlight.flashalert.brightest.admob.admob.AdmobFactory
import com.torreza.torchlight.flashalert.brightest.admob.config.VioAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen.AppResumeAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.appoppen.AppResumeAdHelper
import com.torreza.torchlight.flashalert.brightest.data.AppEventBus
import com.torreza.torchlight.flashalert.brightest.permission.ui.PermissionFragment
import com.torreza.torchlight.flashalert.brightest.splash.ui.SplashFragment
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import com.torreza.torchlight.flashalert.brightest.utils.MySetting
import com.google.android.gms.ads.AdActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperApplicationDelegate
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {
    /**
     * Delegate from the LocaleHelper library; attachBaseContext and onConfigurationChanged both
     * route through it so the application keeps the selected language after a system configuration
     * change.
     */
    private val localeAppDelegate = LocaleHelperApplicationDelegate()
    var isAppInBackground: Boolean = true
    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before super receives it, so every resource lookup made
        // through the application uses the locale-adjusted configuration.
        super.attachBaseContext(localeAppDelegate.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Delegate failures are swallowed so a configuration change cannot crash the process;
        // super has already run at this point.
        try {
            localeAppDelegate.onConfigurationChanged(this)
        } catch (e: Exception) {
        }
    }

    override fun getApplicationContext(): Context {
        // Each caller of applicationContext gets a context re-wrapped by LocaleHelper, so strings
        // loaded through it follow the chosen language.
        return LocaleHelper.onAttach(super.getApplicationContext())
    }

    /**
     * Builds the helper that shows an ad when the process returns to the foreground, as seen
     * through ProcessLifecycleOwner; the exclusion list names the ad activity, splash, permission
     * and InvisibleActivity screens, where the resume ad is not shown.
     */
    private fun initAppOpenAd(): AppResumeAdHelper {
        val excludeClassName = mutableListOf<Class<*>>()
        excludeClassName.add(AdActivity::class.java)
        excludeClassName.add(SplashFragment::class.java)
        excludeClassName.add(PermissionFragment::class.java)
        excludeClassName.add(InvisibleActivity::class.java)

        val appResumeAdConfig = AppResumeAdConfig(
            "ca-app-pub-0000000000000000/0000000000",
            excludeClassName
        )
        return AppResumeAdHelper(
            this,
            ProcessLifecycleOwner.get(),
            appResumeAdConfig
        )
    }

    override fun onCreate() {
        // Order matters here: context is set before FirebaseApp uses it, and AdMob is initialised
        // before the resume helper is built, so the helper exists before any activity starts.
        super.onCreate()
        try {
            // Adjust setup has its own try, so a failing token lookup or SDK call does not stop
            // the rest of start-up; the environment is fixed to production.
            val appToken = getString(R.string.ADJUST_APP_TOKEN)
            val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
            val config = AdjustConfig(this, appToken, environment)
            Adjust.onCreate(config)

        } catch (ignore: Exception) {
        }
        context = this
        // Reset to false first so observers wait for the fetch below; setValue is allowed here
        // because Application.onCreate runs on the main thread.
        fetchRemoteConfigComplete.value = false

        //init firebase
        FirebaseApp.initializeApp(context!!)


        val admobConfig = VioAdConfig.Builder()
            .buildVariantProduce(false)
            .mediationProvider(0)
            .listTestDevices(ArrayList())
            .build()

        AdmobFactory.getInstance().initAdmob(this, admobConfig)
        appResumeAdHelper = initAppOpenAd()

        //Firebase Remote Config
        try {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // The instance is shared through SettingConfigs, so the getConfig methods below read
            // the same activated values.
            SettingConfigs.getInstance().config = mFirebaseRemoteConfig

            //Fetch remote config
            val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
            // A zero minimum interval means each launch asks the server for fresh values instead
            // of reusing a cached fetch.
            mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings)
            // The XML defaults give every key a fallback value when the server does not return it.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            // The listener runs after both fetch and activate finish. Play Services delivers it on
            // the main thread when no executor is given.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                Helper.myLog("FirebaseRemoteConfig : " + task.isSuccessful + " - " + task.isSuccessful)
                // On failure nothing is written, so MySetting and ConfigPreferences keep whatever
                // they held before.
                if (task.isSuccessful) {
                    getConfigTimeShowAds()
                    getConfigTimeShowAppOpen()
                    getConfigTimeBetweenAds()
                    getConfigShowAds()
                }
                // Posted in both outcomes, so observers always receive true once the fetch has
                // completed.
                fetchRemoteConfigComplete.postValue(true)
            }
        } catch (e: Exception) {
            // If setting up or starting the fetch throws, completion is still signalled, so
            // waiting observers do not hang.
            fetchRemoteConfigComplete.postValue(true)
        }


        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Counts activities between onStart and onStop. Example: A starts (1), A opens B and B
            // starts (2), A stops (1), the user presses Home, B stops (0), and background is
            // reported.
            private var startedActivities = 0
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) { startedActivities++ }
            override fun onActivityResumed(activity: Activity) {
                try {
                    // Resuming any activity marks the app as foreground. Stopping or destroying
                    // one marks it as background once no activity is started any more.
                    AppEventBus.getInstance().notifyBackgroundChange(false)
                } catch (e: Exception) {
                }
                try {
                    Adjust.onResume()
                } catch (e: Exception) {
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Pairs with Adjust.onResume, so the SDK sees sessions pause whenever an activity
                // leaves the foreground.
                Adjust.onPause()
            }

            override fun onActivityStopped(activity: Activity) {
                // Pre-decrement, so the check sees the count after this activity has left.
                if (--startedActivities == 0) AppEventBus.getInstance().notifyBackgroundChange(true)
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                try {
                    // Destruction does not decrement, because onActivityStopped has already done
                    // so; it only repeats the background notice when nothing is started.
                    if (startedActivities == 0) AppEventBus.getInstance().notifyBackgroundChange(true)
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Copies each remote boolean into the ConfigPreferences property it is assigned to. One try
     * covers every assignment, so an exception part-way leaves earlier flags updated and later
     * ones unchanged.
     */
    private fun getConfigShowAds() {
        try {
            ConfigPreferences.getInstance(this)
                .isEnableUMP = SettingConfigs.getInstance().getConfig().getBoolean("enable_ump")
            ConfigPreferences.getInstance(this)
                .isShowInterSplash = SettingConfigs.getInstance().getConfig().getBoolean("config_inter_splash")
            ConfigPreferences.getInstance(this)
                .isShowNativeLanguage = SettingConfigs.getInstance().getConfig().getBoolean("config_native_language")
            ConfigPreferences.getInstance(this)
                .isShowNativeOnboarding_1 = SettingConfigs.getInstance().getConfig().getBoolean("config_native_onboarding_1")
            ConfigPreferences.getInstance(this)
                .isShowNativeOnboarding_1_2F = SettingConfigs.getInstance().getConfig().getBoolean("config_native_onboarding_1_2F")
            ConfigPreferences.getInstance(this)
                .isShowNativeOnboarding_2 = SettingConfigs.getInstance().getConfig().getBoolean("config_native_onboarding_2")
            ConfigPreferences.getInstance(this)
                .isShowNativeOnboarding_3 = SettingConfigs.getInstance().getConfig().getBoolean("config_native_onboarding_3")
            ConfigPreferences.getInstance(this)
                .isShowNativePermission = SettingConfigs.getInstance().getConfig().getBoolean("config_native_permission")
            ConfigPreferences.getInstance(this)
                .isShowInterHome = SettingConfigs.getInstance().getConfig().getBoolean("config_inter_home")
            ConfigPreferences.getInstance(this)
                .isShowInterScreenLight = SettingConfigs.getInstance().getConfig().getBoolean("config_inter_screen_light")
            ConfigPreferences.getInstance(this)
                .isShowInterOnboarding = SettingConfigs.getInstance().getConfig().getBoolean("config_inter_onboarding")
            ConfigPreferences.getInstance(this)
                .isShowBanner = SettingConfigs.getInstance().getConfig().getBoolean("config_banner")
            ConfigPreferences.getInstance(this)
                .isShowBannerSplash = SettingConfigs.getInstance().getConfig().getBoolean("config_banner_splash")
            ConfigPreferences.getInstance(this)
                .isShowLfo1HighFloor = SettingConfigs.getInstance().getConfig().getBoolean("LFO_1_High_floor")
            ConfigPreferences.getInstance(this)
                .isShowLfo2HighFloor = SettingConfigs.getInstance().getConfig().getBoolean("LFO_2_High_floor")
            ConfigPreferences.getInstance(this)
                .isShowNativeExit = SettingConfigs.getInstance().getConfig().getBoolean("config_native_exit")
            ConfigPreferences.getInstance(this)
                .isShowNativeHome = SettingConfigs.getInstance().getConfig().getBoolean("config_native_home")
            ConfigPreferences.getInstance(this)
                .isShowAppOpen = SettingConfigs.getInstance().getConfig().getBoolean("config_appopen_resume")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getConfigTimeShowAds() {
        try {
            val showAds =
                SettingConfigs.getInstance().getConfig().getLong("config_time_show_ads").toInt()
            MySetting.setTimeShowAds(this, showAds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same Long-to-Int pattern as getConfigTimeShowAds, stored through
     * MySetting.setTimeShowAppOpen.
     */
    private fun getConfigTimeShowAppOpen() {
        try {
            val timeShowAppOpen =
                SettingConfigs.getInstance().getConfig().getLong("config_time_show_app_open")
                    .toInt()
            MySetting.setTimeShowAppOpen(this, timeShowAppOpen)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getConfigTimeBetweenAds() {
        try {
            val timeBetweenAds =
                SettingConfigs.getInstance().getConfig().getLong("config_time_between_ad")
                    .toInt()
            // Stored through MySetting, where other code reads the interval between ads.
            MySetting.setTimeBetweenAds(this, timeBetweenAds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Assigned in onCreate and null before it, so code that dereferences it with !! must run
         * after Application.onCreate.
         */
        var context: Context? = null
        var isTorchOn = false
        var flashlightExist = true
        /**
         * Readable anywhere but assignable only in this class, in onCreate, so it is non-null once
         * the application has been created.
         */
        var appResumeAdHelper: AppResumeAdHelper? = null
            private set

        /**
         * Holds no value until onCreate sets false; becomes true once the fetch completes or fails
         * to start.
         */
        val fetchRemoteConfigComplete = MutableLiveData<Boolean>()
    }
}
