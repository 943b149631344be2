/*
 * Shows a permission screen whose Allow button asks ExcuseMe for CALL_PHONE and READ_PHONE_STATE
 * and whose label tracks the grant state, plus an optional native ad. The state is refreshed on
 * view creation, after the request callback and in onResume, so a change made in system settings
 * shows on return. The binding lives from onCreateView to onDestroyView, and every helper returns
 * early when it or the context is gone.
 */
package com.torreza.torchlight.flashalert.brightest.permission.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.araujo.jordan.excuseme.ExcuseMe
import com.torreza.torchlight.flashalert.brightest.R
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdConfig
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.NativeAdHelper
import com.torreza.torchlight.flashalert.brightest.admob.helper.adnative.params.NativeAdParam
import com.torreza.torchlight.flashalert.brightest.databinding.FragmentPermissionBinding
import com.torreza.torchlight.flashalert.brightest.utils.ConfigPreferences
import com.horizon.wifimanager.ex.findNavControllerSafely

/**
 * Asks for the phone permissions the call alerts need; Continue goes on to the flash tab whether
 * or not they were granted.
 */
class PermissionFragment : Fragment() {
    private var binding: FragmentPermissionBinding? = null

    /**
     * Built on first access in setupNativeAd; a null activity at that moment leaves it null for
     * good.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        activity?.let {
            NativeAdHelper(
                it, this, NativeAdConfig(
                    "ca-app-pub-0000000000000000/0000000000",
                    ConfigPreferences.getInstance(it).isShowNativePermission == true,
                    false,
                    R.layout.layout_native_big
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val permissionBinding = FragmentPermissionBinding.inflate(inflater, container, false)
        binding = permissionBinding
        return permissionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val permissionBinding = binding ?: return

        permissionBinding.btnAllow.setOnClickListener {
            activity?.let {
                // The callback refreshes the button after ExcuseMe's request returns.
                ExcuseMe.couldYouGive(it).permissionFor(*PERMISSIONS) {
                    updatePermissionState()
                }
            }
        }
        permissionBinding.btnContinue.setOnClickListener {
            // Null once the screen has already left, so a second tap does not navigate again.
            findNavControllerSafely(R.id.permissionFragment)
                ?.navigate(R.id.action_permissionFragment_to_flashFragment)
        }
        updatePermissionState()
        setupNativeAd()
    }

    override fun onResume() {
        super.onResume()
        updatePermissionState()
    }

    private fun updatePermissionState() {
        val permissionBinding = binding ?: return
        val context = context ?: return
        val isGranted = ExcuseMe.doWeHavePermissionFor(context, *PERMISSIONS)
        // Once granted, Allow is disabled and relabelled, so it cannot ask again; a revoke seen in
        // onResume enables it again.
        permissionBinding.btnAllow.isEnabled = !isGranted
        permissionBinding.btnAllow.setText(
            if (isGranted) R.string.permission_granted else R.string.permission_allow
        )
    }

    private fun setupNativeAd() {
        val activity = activity ?: return
        val permissionBinding = binding ?: return
        if (ConfigPreferences.getInstance(activity).isShowNativePermission == true) {
            // Content and shimmer views are set before requestAds, and each new view asks for a
            // fresh ad, with no preloaded slot.
            nativeAdHelper?.setNativeContentView(permissionBinding.layoutAdNative)
            nativeAdHelper?.setShimmerLayoutView(permissionBinding.includeShimmer.shimmerContainerNative)
            nativeAdHelper?.requestAds(NativeAdParam.Request.create())
        } else {
            // With the switch off or null, the ad frame is hidden and nothing is requested.
            permissionBinding.layoutAdNative.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Both are runtime permissions, asked for together and checked together.
         */
        private val PERMISSIONS = arrayOf(
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
        )
    }
}
