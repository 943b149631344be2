/*
 * Drives a flashlight home screen with a torch toggle, a test mode that blinks the torch using
 * adjustable on/off durations and brightness, and switches that choose when flash alerts fire for
 * calls, SMS and notifications, each saved through SharedPreferencesManager. The torch is switched
 * by a bound CallService: onResume binds it, onServiceConnected keeps it and may light the torch
 * at start-up, and turnFlash is the one method that calls it, records flashState and updates the
 * power icon. Power and test taps do not act at once; they store a pending action in
 * navigateToScreen and ask the interstitial helper to show an ad, and its onNextAction or
 * onAdClose callback then runs handleNavigateTo. An accelerometer listener can toggle the torch on
 * a strong shake at most once per second, and a main-looper Handler drives blinking.
 */
package com.torreza.torchlight.flashalert.brightest.home.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.navigation.fragment.findNavController

import com.araujo.jordan.excuseme.ExcuseMe
import com.torreza.torchlight.flashalert.brightest.BaseApplication
import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.params.InterstitialAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.InterstitialAdCallback
import com.torreza.torchlight.flashalert.brightest.data.AppEventBus
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentFlashBinding
import com.torreza.torchlight.flashalert.brightest.service.CallService
import com.torreza.torchlight.flashalert.brightest.service.LightListener
import com.torreza.torchlight.flashalert.brightest.service.NotificationListener
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.AppUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import com.torreza.torchlight.flashalert.brightest.utils.MySetting
import com.torreza.torchlight.flashalert.brightest.utils.setSensor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import kotlin.math.pow
import kotlin.math.sqrt

class FlashFragment : BaseFragment(), SensorEventListener, ServiceConnection, LightListener, AppEventBus.AppEventListener {
    /**
     * Marks the int values that name the action run after the interstitial: FLASH toggles the
     * torch and TEST starts or stops blinking.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class NavigateToScreen {
        companion object {
            const val FLASH = 0
            const val TEST = 1
        }
    }

    /**
     * Assigned in onCreateView; icon updates that can arrive before then catch
     * UninitializedPropertyAccessException instead of failing.
     */
    internal lateinit var binding: FragmentFlashBinding

    private var sensorManager: SensorManager? = null
    private var service: CallService? = null
    private var shakeToLightEnable = false

    internal lateinit var sharedPreferencesManager: SharedPreferencesManager
    /**
     * Last state requested through turnFlash or stopBlinking; the power tap and shake handling
     * toggle from it, and the blink loop picks its next delay from it.
     */
    private var flashState = false
    /**
     * Registered in onCreate for the "show_inter_textlight" action; it clears the pending action
     * before showing the ad, so nothing runs when that ad closes.
     */
    lateinit var receiverShowInterTextLight: BroadcastReceiver

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance; true between onResume
         * and onPause.
         */
        var isShowHome = false
        /**
         * Loaded from "flash_on_start", default true; while true the torch is lit when the service
         * connects and on resume if it is off. A power tap that leaves the torch off clears it.
         */
        var isStartUpOn = false
        /**
         * Compared in onSensorChanged with the acceleration magnitude after gravity is subtracted,
         * in m/s².
         */
        var shakeThreshold = 32.5f
    }

    /**
     * Whether the blink test is running; each TEST action flips it and swaps the button label.
     */
    private var isTesting = false

    /**
     * Time of the last accepted shake; readings within 1000 ms after it are ignored.
     */
    private var mLastShakeTime: Long = 0
    /**
     * Runs the blink runnable on the main thread; stopBlinking clears everything posted to it.
     */
    private var handler: Handler? = null
    /**
     * Blink durations in milliseconds, mirrored from the seek bars and from "FLASH_ON_LENGTH" and
     * "FLASH_OFF_LENGTH".
     */
    private var flashOnLength = 500
    private var flashOffLength = 500
    /**
     * Kept at 1 or more; used when onResume lights the torch at start-up and when stopBlinking
     * turns it off.
     */
    private var brightness = 50
    /**
     * Built on first access; if the fragment has no activity then, null is cached for good and
     * every later ad call through ?. is skipped.
     */
    private val interAdHelper by lazy {
        initInterAdAd()
    }
    /**
     * Reads the home-interstitial flag from ConfigPreferences, where == true turns a null value
     * into false, and builds the helper with this fragment.
     */
    private fun initInterAdAd(): InterstitialAdHelper? {
        val activity = activity ?: return null
        val isShowInterHome: Boolean = ConfigPreferences.getInstance(activity).isShowInterHome == true
        val interAdConfig = InterstitialAdConfig("ca-app-pub-0000000000000000/0000000000", 2, isShowInterHome, true)
        return InterstitialAdHelper(
            activity,
            this,
            interAdConfig
        )
    }

    // -1 means no pending action after the interstitial
    @NavigateToScreen
    private var navigateToScreen = -1

    /**
     * Runs the pending action once the ad step is finished; -1 or any other value does nothing.
     * FLASH plays the tap feedback and toggles the torch, and if that leaves it off, start-up
     * lighting is turned off so onResume will not relight it.
     */
    private fun handleNavigateTo() {
        when(navigateToScreen) {
            NavigateToScreen.FLASH -> {
                AnalyticsUtil.logEvent("home_power_click")
                startFlash()
                if (!flashState)
                    isStartUpOn = false
            }
            NavigateToScreen.TEST -> {
                AnalyticsUtil.logEvent("home_flash_setting_click")
                // Flips the test mode: when running, restores the label and stops blinking;
                // otherwise shows the stop label and starts the loop.
                isTesting = if (isTesting) {
                    binding.btnTest.text = getString(R.string.test)
                    stopBlinking()
                    false
                } else {
                    binding.btnTest.text = getString(R.string.stop)
                    startBlinking()
                    true
                }
            }
        }

    }

    /**
     * Sets the preference manager before getAllSettings and before onCreateView's setUpView reads
     * it; if anything in the try block throws, its remaining steps are skipped without notice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            AnalyticsUtil.logEvent("home_view")
            AppEventBus.getInstance().addListener(this)
            // The returned manager is kept so onDestroy can unregister this listener.
            sensorManager = requireContext().setSensor(this)
            sharedPreferencesManager = SharedPreferencesManager.getInstance(requireContext())
            handler = Handler(Looper.getMainLooper())
            // Starts NotificationListener, the component that isNotificationListenerGranted checks
            // for in system settings.
            requireContext().startService(Intent(requireContext(), NotificationListener::class.java))
            getAllSettings()
        } catch (e: Exception) {
        }

        // Any broadcast of the action shows an ad without a follow-up action.
        receiverShowInterTextLight = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                navigateToScreen = -1
                interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("show_inter_textlight")


        // Android 13 and later accept an export flag; not exported keeps other apps from
        // delivering this action to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiverShowInterTextLight, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(receiverShowInterTextLight, intentFilter)
        }

        // Calls the helper with Request at creation, before the ShowAd calls made on taps and
        // broadcasts.
        interAdHelper?.requestAds(InterstitialAdParam.Request)

        interAdHelper?.let {
            // Both onNextAction and onAdClose run the pending action; the other callbacks do
            // nothing, so a failed load only moves on if the helper then calls onNextAction.
            it.registerAdListener(object : InterstitialAdCallback {
                override fun onNextAction() {
                    handleNavigateTo()
                }

                override fun onAdClicked() {}
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
                override fun onAdFailedToShow(adError: AdError) {}
                override fun onInterstitialShow() {}
                override fun onAdLoaded(interstitialAd: ContentAd.AdmobAd.ApInterstitialAd) {}

                override fun onAdClose() {
                    handleNavigateTo()
                }

                override fun onAdImpression() {

                }
            })
        }
    }
    /**
     * Marks the home screen as no longer shown.
     */
    override fun onPause() {
        super.onPause()
        isShowHome = false
    }
    /**
     * Marks the home screen as shown, then rebinds the torch service and syncs the icon only when
     * the device has a flashlight.
     */
    override fun onResume() {
        super.onResume()
        isShowHome = true
        try {
            if (BaseApplication.flashlightExist) {
                val intent = Intent(requireContext(), CallService::class.java)
                // BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
                // onServiceConnected.
                requireContext().bindService(intent, this, Context.BIND_AUTO_CREATE)

                // On the first resume the service may not be bound yet, so this only sets
                // flashState and the icon, and onServiceConnected then lights the torch.
                if (isStartUpOn && !flashState)
                    turnFlash(true, brightness)
                try {
                    if (flashState)
                        binding.btnOnOff.setImageResource(R.drawable.flash_on)
                    else
                        binding.btnOnOff.setImageResource(R.drawable.flash_off)
                } catch (e: UninitializedPropertyAccessException) {
                    println("Variable not initialized")
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Inflates the layout, binds it, then wires controls through setUpView, which needs
     * sharedPreferencesManager from onCreate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_flash, container, false)
        binding = FragmentFlashBinding.bind(rootView)
        setUpView()
        super.eventFromAds(rootView)
        return rootView
    }

    /**
     * Reloads only the start-up flag; called from onCreate and again on each service connection.
     */
    private fun getAllSettings() {
        isStartUpOn = sharedPreferencesManager.getBoolean("flash_on_start", true)
    }
    /**
     * Loads each control from its stored preference and adds a listener that saves changes back
     * under the same key.
     */
    private fun setUpView() {
        binding.btnSettings.setOnClickListener {
            if (!Helper.isDoubleClick()) {
                AnalyticsUtil.logEvent("home_setting_click")
                val direction =  FlashFragmentDirections.actionFlashFragmentToSettingsFragment()
                findNavController().navigate(direction)
            }
        }

        // Does not toggle directly: stores FLASH and shows an ad, and the toggle runs from the ad
        // callback.
        binding.btnOnOff.setOnClickListener {
            navigateToScreen = NavigateToScreen.FLASH
            interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
        }

        // Torch strength levels exist only from Android 13, so the brightness row is hidden on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.layoutBrightness.visibility = View.VISIBLE
        } else {
            binding.layoutBrightness.visibility = View.GONE
        }
        val brightnessR = sharedPreferencesManager.getInt("FLASH_BRIGHTNESS", 50)
        // A stored 0 keeps the slider at 0 but uses brightness 1; for example, stored 0 shows 0
        // and passes 1 to the torch.
        brightness = brightnessR.coerceAtLeast(1)
        binding.seekBrightness.max = 100
        binding.seekBrightness.progress = brightnessR

        binding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Same clamp as at load; the label and the saved value keep the raw progress, so 0 is
            // saved as 0 while brightness is 1.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                brightness = progress
                if (progress <= 0) {
                    brightness = 1
                }
                binding.textBrightness.text = progress.toString()
                sharedPreferencesManager.saveInt("FLASH_BRIGHTNESS", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekFlashOnLength.incrementProgressBy(100)
        val flashL = sharedPreferencesManager.getInt("FLASH_ON_LENGTH", 500)
        flashOnLength = flashL
        binding.seekFlashOnLength.progress = flashL
        // The label shows the stored length, for example "500 ms" by default.
        binding.textFlashOnLength.text = "$flashL ms"

        binding.seekFlashOnLength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.textFlashOnLength.text = "$progress ms"
                // The new length applies to the next delay the blink loop schedules; a delay
                // already posted is not changed.
                flashOnLength = progress
                sharedPreferencesManager.saveInt("FLASH_ON_LENGTH", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekFlashOffLength.incrementProgressBy(100)
        val flashLoff = sharedPreferencesManager.getInt("FLASH_OFF_LENGTH", 500)
        flashOffLength = flashLoff
        binding.seekFlashOffLength.progress = flashLoff
        binding.textFlashOffLength.text = "$flashLoff ms"

        binding.seekFlashOffLength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.textFlashOffLength.text = "$progress ms"
                flashOffLength = progress
                sharedPreferencesManager.saveInt("FLASH_OFF_LENGTH", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Counts test taps through MySetting, then stores TEST and shows an ad; the blink test
        // starts or stops from the ad callback.
        binding.btnTest.setOnClickListener {
            if (!Helper.isDoubleClick()) {
                MySetting.setNumberClickFunctionHome3(activity, MySetting.getNumberClickFunctionHome3(activity) + 1)
                navigateToScreen = NavigateToScreen.TEST
                interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
            }
        }


        // Ring-mode alerts default to off until the user enables them.
        binding.switchRingtone.isChecked = sharedPreferencesManager.getBoolean("ALLOW_IN_RING_MODE", false)

        // Tapping the row flips the switch; that flip also fires the switch listener below, which
        // saves the same value again.
        binding.btnRing.setOnClickListener {
            AnalyticsUtil.logEvent("home_ringtone_click")
            if (isPhoneCallGranted) {
                binding.switchRingtone.isChecked = !binding.switchRingtone.isChecked
                sharedPreferencesManager.saveBoolean("ALLOW_IN_RING_MODE", binding.switchRingtone.isChecked)
            } else {
                // Without CALL_PHONE, asks for it and flips the switch only if the grant list is
                // not empty.
                ExcuseMe.couldYouGive(requireActivity()).permissionFor(Manifest.permission.CALL_PHONE) {
                    if (it.granted.isNotEmpty()) {
                        binding.switchRingtone.isChecked = !binding.switchRingtone.isChecked
                        sharedPreferencesManager.saveBoolean("ALLOW_IN_RING_MODE", binding.switchRingtone.isChecked)
                    }
                }
            }

        }
        // Saves the new state when CALL_PHONE is held; otherwise asks, and resets the switch to
        // off if nothing is granted.
        binding.switchRingtone.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsUtil.logEvent("home_ringtone_click")
            if (isPhoneCallGranted) {
                sharedPreferencesManager.saveBoolean("ALLOW_IN_RING_MODE", isChecked)
            } else {
                ExcuseMe.couldYouGive(requireActivity()).permissionFor(Manifest.permission.CALL_PHONE) {
                    if (it.granted.isNotEmpty()) {
                        sharedPreferencesManager.saveBoolean("ALLOW_IN_RING_MODE", isChecked)
                    } else {
                        binding.switchRingtone.isChecked = false
                    }
                }
            }

        }

        // Vibration-mode alerts follow the same rules as ring mode, under
        // "ALLOW_IN_VIBRATION_MODE".
        binding.switchVibration.isChecked = sharedPreferencesManager.getBoolean("ALLOW_IN_VIBRATION_MODE", false)

        binding.btnVibration.setOnClickListener {
            AnalyticsUtil.logEvent("home_vibration_click")
            if (isPhoneCallGranted) {
                binding.switchVibration.isChecked = !binding.switchVibration.isChecked
                sharedPreferencesManager.saveBoolean("ALLOW_IN_VIBRATION_MODE", binding.switchVibration.isChecked)
            } else {
                ExcuseMe.couldYouGive(requireActivity()).permissionFor(Manifest.permission.CALL_PHONE) {
                    if (it.granted.isNotEmpty()) {
                        binding.switchVibration.isChecked = !binding.switchVibration.isChecked
                        sharedPreferencesManager.saveBoolean("ALLOW_IN_VIBRATION_MODE", binding.switchVibration.isChecked)
                    }
                }
            }

        }
        // Saves the checked state when permitted; if the request grants nothing, the switch goes
        // back to off.
        binding.switchVibration.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsUtil.logEvent("home_vibration_click")
            if (isPhoneCallGranted) {
                sharedPreferencesManager.saveBoolean("ALLOW_IN_VIBRATION_MODE", isChecked)
            } else {
                ExcuseMe.couldYouGive(requireActivity()).permissionFor(Manifest.permission.CALL_PHONE) {
                    if (it.granted.isNotEmpty()) {
                        sharedPreferencesManager.saveBoolean("ALLOW_IN_VIBRATION_MODE", isChecked)
                    } else {
                        binding.switchVibration.isChecked = false
                    }
                }
            }
        }

        // Silent-mode alerts follow the same pattern under "ALLOW_IN_SILENT_MODE", default off.
        binding.switchMute.isChecked = sharedPreferencesManager.getBoolean("ALLOW_IN_SILENT_MODE", false)

        binding.btnMute.setOnClickListener {
            AnalyticsUtil.logEvent("home_mute_click")
            if (isPhoneCallGranted) {
                binding.switchMute.isChecked = !binding.switchMute.isChecked
                sharedPreferencesManager.saveBoolean("ALLOW_IN_SILENT_MODE", binding.switchMute.isChecked)
            } else {
                ExcuseMe.couldYouGive(requireActivity()).permissionFor(Manifest.permission.CALL_PHONE) {
                    if (it.granted.isNotEmpty()) {
                        binding.switchMute.isChecked = !binding.switchMute.isChecked
                        sharedPreferencesManager.saveBoolean("ALLOW_IN_SILENT_MODE", binding.switchMute.isChecked)
                    }
                }
            }

        }
        // After a grant this saves the switch's state read at that moment, not the captured
        // isChecked.
        binding.switchMute.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsUtil.logEvent("home_mute_click")
            if (isPhoneCallGranted) {
                sharedPreferencesManager.saveBoolean("ALLOW_IN_SILENT_MODE", isChecked)
            } else {
                ExcuseMe.couldYouGive(requireActivity()).permissionFor(Manifest.permission.CALL_PHONE) {
                    if (it.granted.isNotEmpty()) {
                        sharedPreferencesManager.saveBoolean("ALLOW_IN_SILENT_MODE", binding.switchMute.isChecked)
                    } else {
                        binding.switchMute.isChecked = false
                    }
                }
            }

        }

        // SMS alerts default to off and need notification listener access, not CALL_PHONE.
        binding.switchSms.isChecked = sharedPreferencesManager.getBoolean("ALLOW_SMS", false)

        binding.switchSms.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsUtil.logEvent("home_sms_click")
            // Without listener access, turning it on reverts the switch to off and opens the system
            // settings page once. The preference is written only once access exists.
            if (isNotificationListenerGranted()) {
                sharedPreferencesManager.saveBoolean("ALLOW_SMS", isChecked)
            } else if (isChecked) {
                binding.switchSms.isChecked = false
                requestNotificationListener()
            }

        }

        // Notification alerts default to off and follow the same access rule as SMS.
        binding.switchNotification.isChecked = sharedPreferencesManager.getBoolean("ALLOW_NOTIFICATION", false)

        // Turning it off without access only returns the switch to off and writes nothing.
        binding.switchNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsUtil.logEvent("home_noti_click")
            if (isNotificationListenerGranted()) {
                sharedPreferencesManager.saveBoolean("ALLOW_NOTIFICATION", isChecked)
            } else if (isChecked) {
                binding.switchNotification.isChecked = false
                requestNotificationListener()
            }

        }

        // Blink count defaults to 5 and is saved as "BLINK_TIMES" on every slider change.
        val progress = sharedPreferencesManager.getInt("BLINK_TIMES", 5)
        binding.textBlinkTone.text = progress.toString()
        binding.seekBlinkTone.progress = progress

        binding.seekBlinkTone.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                sharedPreferencesManager.saveInt("BLINK_TIMES", progress)
                binding.textBlinkTone.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })


    }

    /**
     * The secure setting lists enabled listeners as flattened component names, so a substring
     * match on this app's name counts as granted; any exception, including a null setting, returns
     * false.
     */
    private fun isNotificationListenerGranted(): Boolean {
        try {
            val componentName =
                ComponentName(requireContext(), NotificationListener::class.java)
            val string = Settings.Secure.getString(
                requireContext().contentResolver,
                "enabled_notification_listeners"
            )
            return string.contains(componentName.flattenToString())
        } catch (e: Exception) {
            return false
        }
    }
    /**
     * Opens the system listener page with no result callback; the user must come back and turn the
     * switch on again.
     */
    private fun requestNotificationListener() {
        startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }
    /**
     * Returns false if the check throws, for example when requireContext fails because the
     * fragment is detached.
     */
    private val isPhoneCallGranted: Boolean
        get() {
            try {
                return ExcuseMe.doWeHavePermissionFor(requireContext(), Manifest.permission.CALL_PHONE)
            } catch (e: Exception) {
            }
            return false
        }
    /**
     * Plays the tap sound and haptic feedback, then toggles the torch with no brightness value.
     */
    private fun startFlash() {
        try {
            AppUtil.playSound(requireContext())
            AppUtil.hapticFeedback(binding.btnOnOff)
            runFlashlight(null)
        } catch (e: Exception) {
            Helper.myLog(e.message)
        }
    }

    /**
     * Toggles against flashState: off turns on and on turns off, passing the brightness through to
     * turnFlash.
     */
    private fun runFlashlight(brightness: Int?) {
        try {
            if (!flashState)
                turnFlash(true, brightness)
            else
                turnFlash(false, brightness)
            Helper.myLog("runFlashlight")
        } catch (e: Exception) {
        }
    }

    /**
     * Updates flashState and the icon even while the service is null, so the screen can show on
     * before the torch is lit.
     */
    private fun turnFlash(isOn: Boolean, brightness: Int?) {
        try {
            service?.torchSwitch(isOn, brightness)
            flashState = isOn
            try {
                if (isOn)
                    binding.btnOnOff.setImageResource(R.drawable.flash_on)
                else
                    binding.btnOnOff.setImageResource(R.drawable.flash_off)
            } catch (e: UninitializedPropertyAccessException) {
                println("Variable not initialized")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shake toggle example: x=35, y=25, z=10 gives sqrt(1950)≈44.16, minus 9.81 is 34.35, above
     * 32.5, so the torch toggles; x=30, y=25, z=10 gives 30.5 and is ignored; a phone at rest
     * reads about 0.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        try {
            if (sensorEvent != null) {
                if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {

                    val currentTime = System.currentTimeMillis()
                    // The one-second cooldown is checked before any math, so readings right after
                    // a shake cost nothing.
                    if (currentTime - mLastShakeTime > 1000) {
                        val x = sensorEvent.values[0]
                        val y = sensorEvent.values[1]
                        val z = sensorEvent.values[2]
                        // Acceleration magnitude without gravity
                        val acceleration =
                            sqrt((x.pow(2) + y.pow(2) + z.pow(2)).toDouble()).toFloat() - SensorManager.GRAVITY_EARTH
                        if (shakeToLightEnable && acceleration > shakeThreshold) {
                            // Only an accepted shake moves the timestamp, so weak readings never
                            // extend the cooldown.
                            mLastShakeTime = currentTime
                            if (flashState) {
                                turnFlash(false, null)
                            } else {
                                turnFlash(true, null)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    /**
     * Casts the binder to CallService's binder type; a different type throws inside the try, and
     * the service is then never kept.
     */
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        try {
            val binder = iBinder as CallService.MyBinder
            if (BaseApplication.flashlightExist) {
                service = binder.service
                // Hands this fragment to the service as its LightListener before applying the
                // start-up setting.
                service?.setCallBack(this)
                getAllSettings()
                if (isStartUpOn) {
                    turnFlash(true, null)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dropping the reference turns later service calls in turnFlash and stopBlinking into no-ops
     * until it reconnects.
     */
    override fun onServiceDisconnected(componentName: ComponentName?) {
        try {
            if (BaseApplication.flashlightExist) {
                service = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Routes the request through turnFlash so flashState and the icon match the torch.
     */
    override fun onTorchClick(flashON: Boolean) {
        turnFlash(flashON, null)
    }

    /**
     * Stops blinking first, which also switches the torch off, then detaches from the event bus,
     * ads and sensor.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopBlinking()
        isTesting = false
        AppEventBus.getInstance().removeListener(this)
        interAdHelper?.unregisterAllAdListener()
        sensorManager?.unregisterListener(this)
        try {
            // Each resume binds again; one unbind releases them all. It throws if none was made.
            requireContext().unbindService(this)
        } catch (e: Exception) {
        }
        // Unregistering throws if registration never happened, for example when activity was null
        // in onCreate, so the error is caught.
        try {
            activity?.unregisterReceiver(receiverShowInterTextLight)
        } catch (e: Exception) {

        }
    }

    /**
     * Each run toggles the torch and reposts itself with the delay for the new state; with on 500
     * and off 300 the torch is on 500 ms, off 300 ms, and repeats until stopBlinking.
     */
    private fun startBlinking() {
        handler?.post(object : Runnable {
            override fun run() {
                try {
                    runFlashlight(binding.seekBrightness.progress)
                    val delay = if (flashState) flashOnLength else flashOffLength
                    handler?.postDelayed(this, delay.toLong())
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Removing every callback first stops a pending run from relighting the torch after it is
     * switched off.
     */
    private fun stopBlinking() {
        handler?.removeCallbacksAndMessages(null) // Stop handler callbacks
        try {
            service?.torchSwitch(false, brightness)
            flashState = false
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * When isIn is true, turns the torch off only if "KEEP_ON_WHEN_EXIT" is stored as false; it
     * defaults to true, leaving the torch on.
     */
    override fun onBackgroundChange(isIn: Boolean) {
        if (isIn) {
            try {
                if (!sharedPreferencesManager.getBoolean("KEEP_ON_WHEN_EXIT", true)) {
                    turnFlash(false, null)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only changes the icon; flashState is left as it was, so the next toggle still starts from
     * the fragment's own state.
     */
    override fun onFlashStateChange(isFlashOn: Boolean) {
        try {
            if (isFlashOn)
                binding.btnOnOff.setImageResource(R.drawable.flash_on)
            else
                binding.btnOnOff.setImageResource(R.drawable.flash_off)
        } catch (e: UninitializedPropertyAccessException) {
            println("Variable not initialized")
        }
    }
}
