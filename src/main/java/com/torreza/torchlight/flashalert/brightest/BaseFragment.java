/*
 * Fragment counterpart of BaseActivity, whose eventFromAds registers a receiver on the host
 * activity. The receiver hides up to four container layouts on an ad-showing broadcast and shows
 * them again on dismissal unless ads are switched off. It is kept in a field so onDestroy can
 * unregister it from the same activity.
 */
package com.torreza.torchlight.flashalert.brightest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.torreza.torchlight.flashalert.brightest.utils.Helper;
import com.torreza.torchlight.flashalert.brightest.utils.MySetting;

public class BaseFragment extends Fragment {
    /**
     * These are the containers the receiver toggles; null ones are skipped, so a fragment may set
     * any subset.
     */
    LinearLayout lnNative,lnNative1,lnNative2,lnNative3 ;
    BroadcastReceiver receiverEventFromAds;
    public static final String ADS_DISMISS = "ads_dismiss";
    public static final String ADS_SHOWING = "ads_showing";

    public void eventFromAds(View view){
        receiverEventFromAds= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only the two actions below, so getAction is always one of them
                // here.
                if(intent.getAction().equals(ADS_SHOWING)){
                    if(lnNative!=null)
                        lnNative.setVisibility(View.GONE);
                    if(lnNative1!=null)
                        lnNative1.setVisibility(View.GONE);
                    if(lnNative2!=null)
                        lnNative2.setVisibility(View.GONE);
                    if(lnNative3!=null)
                        lnNative3.setVisibility(View.GONE);
                } else if (intent.getAction().equals(ADS_DISMISS)) {
                    if(!MySetting.isRemoveAds(context)) {
                        if(lnNative!=null){
                            // Reuses BaseActivity's static check, so a container is shown only
                            // when it holds exactly one child that is neither a TextView nor a
                            // LinearLayout.
                            if(!BaseActivity.isLinearLayoutWithSingleTextView(lnNative)) {
                                lnNative.setVisibility(View.VISIBLE);
                                // Logs the same check again, which is always false inside this
                                // branch.
                                Helper.myLog("BASE FRAGMENT : lnNative: "+BaseActivity.isLinearLayoutWithSingleTextView(lnNative));
                            }
                        }
                        if(lnNative1!=null) {
                            if (!BaseActivity.isLinearLayoutWithSingleTextView(lnNative1))
                                lnNative1.setVisibility(View.VISIBLE);
                        }
                        if(lnNative2!=null) {
                            if (!BaseActivity.isLinearLayoutWithSingleTextView(lnNative2))
                                lnNative2.setVisibility(View.VISIBLE);
                        }
                        if(lnNative3!=null) {
                            if (!BaseActivity.isLinearLayoutWithSingleTextView(lnNative3))
                                lnNative3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ADS_SHOWING);
        filter.addAction(ADS_DISMISS);
        // Registration goes through the activity context, and from TIRAMISU on it is marked not
        // exported so only broadcasts from this app arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiverEventFromAds, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiverEventFromAds, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if eventFromAds ran, and it must use the same activity the receiver was
        // registered on.
        if(receiverEventFromAds!=null)
            getActivity().unregisterReceiver(receiverEventFromAds);

    }
}
