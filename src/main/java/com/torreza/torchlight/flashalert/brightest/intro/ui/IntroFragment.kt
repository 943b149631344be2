/*
 * Runs the onboarding pager. It builds three or four intro pages, moves forward on button taps,
 * and on the last page asks the interstitial helper to show an ad before leaving for the
 * permission or flash screen. The interstitial is requested in onCreate, and its listener calls
 * handleNavigateTo from onNextAction and onAdClose, which acts only once the button has set
 * navigateToScreen. When Ads.adViewNative1 is non-null, an extra "show_native" page is inserted at
 * index 2 and the final page moves to index 3. Each page change calls handleShowNative, which
 * feeds NativeUtils onboarding native data into the single nativeAdHelper.
 */
package com.torreza.torchlight.flashalert.brightest.intro.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.araujo.jordan.excuseme.ExcuseMe
import com.torreza.torchlight.flashalert.brightest.BaseFragment
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.data.ContentAd
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params.NativeAdParam
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.InterstitialAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.interstitial.params.InterstitialAdParam
import com.torreza.torchlight.flashalert.brightest.admob.listener.InterstitialAdCallback
import com.torreza.torchlight.flashalert.brightest.admob.listener.NativeAdCallback
import com.torreza.torchlight.flashalert.brightest.data.SharedPreferencesManager
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentIntroBinding
import com.torreza.torchlight.flashalert.brightest.fragment.lfo.NativeUtils
import com.torreza.torchlight.flashalert.brightest.intro.ui.data.IntroItem
import com.torreza.torchlight.flashalert.brightest.utils.Ads
import com.torreza.torchlight.flashalert.brightest.utils.AnalyticsUtil
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.torreza.torchlight.flashalert.brightest.utils.Helper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

private const val ARG_TITLE = "title"
private const val ARG_CONTENT = "content"
private const val ARG_IMAGE = "image"

/**
 * Besides the pager, the fragment owns two lazily built ad helpers plus flags that link ad
 * callbacks to page changes and navigation.
 */
class IntroFragment : BaseFragment() {
    private lateinit var binding: FragmentIntroBinding

    private lateinit var introPageAdapter: IntroPageAdapter
    private lateinit var sharedPreferencesManager: SharedPreferencesManager
    private lateinit var viewPager: ViewPager2

    /**
     * Holds the value that navigateToScreen is compared against. handleNavigateTo handles only
     * MOVE_SCREEN_HOME, so any other value, including the initial -1, leaves it doing nothing.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class NavigateToScreen {
        companion object {
            const val MOVE_SCREEN_HOME = 0
        }
    }

    /**
     * Returns null when the fragment has no activity. The allow flag is true only when
     * isShowNativeOnboarding_1 is exactly true, so a null config value counts as false.
     */
    private fun initNativeAd(): NativeAdHelper? {
        return activity?.let {
            NativeAdHelper(
                it, this, NativeAdConfig(
                    id = "ca-app-pub-0000000000000000/0000000000",
                    allow = ConfigPreferences.getInstance(it).isShowNativeOnboarding_1==true,
                    isReloadAds = true,
                    layoutResId = R.layout.layout_native_big
                )
            )
        }
    }

    /**
     * Returns null without an activity. The third argument is true only when isShowInterOnboarding
     * is exactly true.
     */
    private fun initInterAdAd(): InterstitialAdHelper? {
        return activity?.let {
            InterstitialAdHelper(
                it, this, InterstitialAdConfig(
                    "ca-app-pub-0000000000000000/1111111111",
                    1,
                    ConfigPreferences.getInstance(it).isShowInterOnboarding==true,
                    false
                )
            )
        }
    }

    /**
     * Built on first access and cached, including a null result. It is first read in
     * onViewCreated, while the fragment is attached.
     */
    private val nativeAdHelper by lazy {
        initNativeAd()
    }
    /**
     * Gates the fresh Request in handleShowNative once every preload flag is true. Making the
     * request clears it, and a native load failure, impression or show failure sets it again, so
     * one Request goes out per re-arm.
     */
    private var isRequestValid = true

    /**
     * First read in onCreate, so it is built while attached and the ad can load before the last
     * page is reached.
     */
    private val interAdHelper: InterstitialAdHelper? by lazy {
        initInterAdAd()
    }
    /**
     * Stays -1 until a tap on the last page sets MOVE_SCREEN_HOME, so an interstitial callback
     * before that does not navigate.
     */
    private var navigateToScreen = -1

    /**
     * Track which onboarding native slots are settled. handleShowNative keeps observing
     * NativeUtils while any flag is false.
     */
    var isShowNativeOb1Preload = false
    var isShowNativeOb2Preload = false
    var isShowNativeOb3Preload = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Starts this request before the view exists and passes a no-op callback. The fragment
            // reacts only through the NativeUtils LiveData observed in handleShowNative.
            NativeUtils.requestNativeOnboarding3(it, "ca-app-pub-0000000000000000/0000000000", { })
        }
        // onCreate runs after attach, so requireContext has a context here.
        sharedPreferencesManager = SharedPreferencesManager.getInstance(requireContext())
        // Logged here and also each time the pager selects page 0.
        AnalyticsUtil.logEvent("onboarding1_next_view")
        interAdHelper?.requestAds(InterstitialAdParam.Request)
        // Only onNextAction and onAdClose do anything, and both lead to handleNavigateTo.
        interAdHelper?.registerAdListener(object : InterstitialAdCallback {
            override fun onNextAction() {
                handleNavigateTo()
            }

            override fun onAdLoaded(data: ContentAd.AdmobAd.ApInterstitialAd) {

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

            }

            override fun onAdFailedToShow(adError: AdError) {
            }

            override fun onAdImpression() {
            }

            override fun onInterstitialShow() {
            }

            override fun onAdClose() {
                handleNavigateTo()
            }

            override fun onAdClicked() {
            }

        })
    }

    /**
     * Routes the pending target chosen by the button. MOVE_SCREEN_HOME ends in move().
     */
    private fun handleNavigateTo() {
        when (navigateToScreen) {
            NavigateToScreen.MOVE_SCREEN_HOME -> {
                move()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_intro, container, false)
        binding = FragmentIntroBinding.bind(root)
        // setUpView only installs the click listener. viewPager is assigned later in
        // onViewCreated, and the listener reads it only when tapped.
        setUpView()
        // The callback is enabled but has an empty body, so system back does nothing while this
        // view lives. Binding it to viewLifecycleOwner removes it with the view.
        handleBack()
        eventFromAds(root)
        return root
    }

    private fun handleBack() {
        val callback = object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
            }
        }

        // Add the callback to the OnBackPressedDispatcher
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Paired with the listener registered in onCreate, so it follows the fragment lifecycle
        // rather than the view's.
        interAdHelper?.unregisterAllAdListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init
        nativeAdHelper?.setNativeContentView(binding.flNativeAds)
        nativeAdHelper?.setShimmerLayoutView(binding.includeShimmer.shimmerContainerNative)

        // Only the failure, impression and show-failure callbacks matter: each re-arms
        // isRequestValid so a later page change can request again.
        nativeAdHelper?.registerAdListener(object : NativeAdCallback {
            override fun onAdLoaded(data: ContentAd.AdmobAd.ApNativeAd) {
            }

            override fun populateNativeAd() {
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isRequestValid = true
            }

            override fun onAdImpression() {
                isRequestValid = true

            }

            override fun onAdClicked() {
            }

            override fun onAdFailedToShow(adError: AdError) {
                isRequestValid = true

            }
        })

        // Covers page 0 before the pager exists. After that, onPageSelected calls it for each
        // selected page.
        handleShowNative(0)

        // keep the button disabled for a short delay after the screen opens
        binding.button.isEnabled = false
        // Alpha 0.4 shows the disabled state. The posted runnable restores it on the main thread
        // after 3000 ms.
        binding.button.alpha = 0.4F
        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            binding.button.isEnabled = true
            binding.button.alpha = 1.0F
        }, 3000)

        // Without adViewNative1 the list is title1, title2, title3 at indices 0 to 2. With it, the
        // list is title1, title2, "show_native", title3 at indices 0 to 3.
        val listData = arrayListOf<IntroItem>()
        listData.add(
            IntroItem(
                getString(R.string.intro_title1),
                getString(R.string.intro_content1),
                R.drawable.intro_1
            )
        )
        listData.add(
            IntroItem(
                getString(R.string.intro_title2),
                getString(R.string.intro_content2),
                R.drawable.intro_2
            )
        )
        // The "show_native" title is what IntroPageAdapter receives for this extra item. Its
        // content and image repeat page 2's.
        if (Ads.adViewNative1 != null) {
            listData.add(
                IntroItem(
                    "show_native",
                    getString(R.string.intro_content2),
                    R.drawable.intro_2
                )
            )
        }
        listData.add(
            IntroItem(
                getString(R.string.intro_title3),
                getString(R.string.intro_content3),
                R.drawable.intro_3
            )
        )

        // Attached after the adapter is set below, so the dots match the page count.
        val indicator: DotsIndicator = view.findViewById(R.id.dots_indicator)

        introPageAdapter = IntroPageAdapter(this, listData)
        viewPager = view.findViewById(R.id.pager)
        // Registered before the adapter is assigned, so selections from then on update the layout,
        // analytics, native slot and button label.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        AnalyticsUtil.logEvent("onboarding1_next_view")
                        AnalyticsUtil.logEvent("onboarding_2_to_1_swipe_back")
                    }

                    1 -> {
                        binding.relativeLayout.visibility = View.VISIBLE
                        AnalyticsUtil.logEvent("onboarding2_next_view")
                        AnalyticsUtil.logEvent("onboarding_3_to_2_swipe_back")
                    }

                    2 -> {
                        // Index 2 is the native page only when adViewNative1 exists.
                        // relativeLayout is hidden there and shown on the other pages.
                        if (Ads.adViewNative1 != null) {
                            binding.relativeLayout.visibility = View.GONE
                        } else {
                            binding.relativeLayout.visibility = View.VISIBLE
                            AnalyticsUtil.logEvent("onboarding3_next_view")
                        }
                    }

                    3 -> {
                        binding.relativeLayout.visibility = View.VISIBLE
                    }
                }
                // Runs again with the newly selected index, so each page checks its own native
                // source.
                handleShowNative(position)

                // Example: with three pages, index 2 shows get_started; with four pages, only
                // index 3 does. Every other index shows next.
                binding.button.text = if (Ads.adViewNative1 == null) {
                    getString(if (position == 2) R.string.get_started else R.string.next)
                } else {
                    getString(if (position == 3) R.string.get_started else R.string.next)
                }
            }
        })
        viewPager.adapter = introPageAdapter
        indicator.setViewPager2(viewPager)
    }

    /**
     * While any preload flag is still false, this observes the three onboarding native sources. A
     * source that was requested but not loaded is cleared and shown on its own page (ob1 on 0, ob2
     * on 1, ob3 on 3 or 2); a loaded one gives its ad to the slot on that page. Once all three
     * flags are true, one fresh native request is made until isRequestValid is set again.
     */
    fun handleShowNative(pagePosition: Int) {

        // Each call adds new observers tied to viewLifecycleOwner. Observers from earlier pages
        // stay registered with their own captured pagePosition until the view is destroyed.
        if (!isShowNativeOb1Preload || !isShowNativeOb2Preload || !isShowNativeOb3Preload) {
            NativeUtils.nativeOb1_2F.observe(viewLifecycleOwner, Observer {
                // Requested but not yet loaded: on page 0 the shared entry is reset and the helper
                // loads and shows its own ad. On page 1 the first slot is just marked settled.
                if (it?.isRequested == true && it?.isLoaded == false) {
                    when (pagePosition) {
                        0 -> {
                            it.isRequested = false
                            it.isLoaded = false
                            nativeAdHelper?.requestAds(NativeAdParam.ShowAd)
                        }

                        1 -> {
                            isShowNativeOb1Preload = true
                        }

                        0 -> {
                            isShowNativeOb2Preload = true
                        }
                    }
                } else if (it?.isLoaded == true) {
                    when(pagePosition) {
                        0 -> {
                            isShowNativeOb1Preload = true
                            nativeAdHelper?.requestAds(NativeAdParam.Ready(it.nativeAd))
                        }
                        1 -> {
                            isShowNativeOb2Preload = true
                        }
                    }

                }
            })
            // Same pattern for the second source, centred on page 1: reset and ShowAd when
            // unloaded, Ready with its ad when loaded.
            NativeUtils.nativeOb2.observe(viewLifecycleOwner, Observer {
                if (it?.isRequested == true && it?.isLoaded == false) {
                    when (pagePosition) {
                        1 -> {
                            it.isRequested = false
                            it.isLoaded = false
                            nativeAdHelper?.requestAds(NativeAdParam.ShowAd)
                        }

                        0 -> {
                            isShowNativeOb1Preload = true
                        }

                        1 -> {
                            isShowNativeOb2Preload = true
                        }

                        3 -> {
                            isShowNativeOb3Preload = true
                        }
                    }
                } else if (it?.isLoaded == true) {
                    when(pagePosition) {
                        1 -> {
                            isShowNativeOb2Preload = true
                            nativeAdHelper?.requestAds(NativeAdParam.Ready(it.nativeAd))
                        }
                    }

                }
            })
            // The third source belongs to index 3 when the extra page exists and to index 2
            // otherwise. In this branch a loaded ad on page 3 only sets the flag, without a Ready
            // call.
            if (Ads.adViewNative1 != null) {
                NativeUtils.nativeOb3.observe(viewLifecycleOwner, Observer {
                    if (it?.isRequested == true && it?.isLoaded == false) {
                        when (pagePosition) {
                            1 -> {
                                isShowNativeOb2Preload = true
                            }

                            3 -> {
                                it.isRequested = false
                                it.isLoaded = false
                                nativeAdHelper?.requestAds(NativeAdParam.ShowAd)
                            }
                        }
                    } else if (it?.isLoaded == true) {
                        when(pagePosition) {
                            3-> isShowNativeOb3Preload = true

                        }

                    }
                })
            } else {
                // Three-page layout: on index 2, an unloaded entry is reset and ShowAd is
                // requested, and a loaded one is handed over through Ready.
                NativeUtils.nativeOb3.observe(viewLifecycleOwner, Observer {
                    if (it?.isRequested == true && it?.isLoaded == false) {
                        when (pagePosition) {
                            1 -> {
                                isShowNativeOb2Preload = true
                            }

                            2 -> {
                                it.isRequested = false
                                it.isLoaded = false
                                nativeAdHelper?.requestAds(NativeAdParam.ShowAd)
                            }
                        }
                    } else if (it?.isLoaded == true) {
                      when(pagePosition) {
                          2 -> {
                              isShowNativeOb3Preload = true
                              nativeAdHelper?.requestAds(NativeAdParam.Ready(it.nativeAd))
                          }
                      }
                    }
                })
            }
        } else {
            // With all three flags true, one plain Request goes out and waits until a native
            // callback sets isRequestValid again.
            if (isRequestValid) {
                isRequestValid = false
                nativeAdHelper?.requestAds(NativeAdParam.Request)
            }
        }
    }

    /**
     * Saves onboarding as complete before navigating, so the flags are written whichever
     * destination follows. Without CALL_PHONE it opens the permission screen; otherwise it opens
     * the flash screen.
     */
    fun move() {
        AnalyticsUtil.logEvent("onboarding3_next_click")
        sharedPreferencesManager.saveBoolean("is_first_time", false)
        sharedPreferencesManager.saveBoolean("view_onboarding_complete", true)

        if (!checkPermissions()) {
            val action = IntroFragmentDirections.actionIntroFragmentToPermissionFragment()
            findNavController().navigate(action)
        } else {
            val action = IntroFragmentDirections.actionIntroFragmentToFlashFragment()
            findNavController().navigate(action)
        }

    }

    private fun setUpView() {
        // handle click
        binding.button.setOnClickListener {
            // A tap is ignored when Helper.isDoubleClick returns true.
            if (!Helper.isDoubleClick()) {
                // Last-page check: index 2 for three pages, index 3 for four. Navigation is left
                // to the interstitial listener, which calls handleNavigateTo.
                if (viewPager.currentItem == 2 && Ads.adViewNative1 == null) {
                    navigateToScreen = NavigateToScreen.MOVE_SCREEN_HOME
                    interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
                } else if (viewPager.currentItem == 3 && Ads.adViewNative1 != null) {
                    navigateToScreen = NavigateToScreen.MOVE_SCREEN_HOME
                    interAdHelper?.requestAds(InterstitialAdParam.ShowAd)
                } else {
                    if (viewPager.currentItem == 0) {
                        AnalyticsUtil.logEvent("onboarding1_next_click")
                    } else if (viewPager.currentItem == 1) {
                        AnalyticsUtil.logEvent("onboarding2_next_click")
                    }
                    // Example: with four pages, a tap on index 2 moves to index 3, and the next
                    // tap shows the interstitial.
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
        }

    }


    /**
     * Only CALL_PHONE is checked, and the result picks the destination in move().
     */
    private fun checkPermissions(): Boolean {
        return ExcuseMe.doWeHavePermissionFor(requireContext(), android.Manifest.permission.CALL_PHONE)
    }


    companion object {
        /**
         * Creates the fragment without an arguments Bundle.
         */
        @JvmStatic
        fun newInstance() = IntroFragment()
    }
}
