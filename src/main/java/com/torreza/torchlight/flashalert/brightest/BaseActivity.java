/*
 * Activity base that hides up to four container layouts when an ad-showing broadcast arrives and
 * shows them again when an ad-dismiss broadcast arrives. It also re-applies immersive mode
 * whenever the window regains focus. A subclass calls eventFromAds, which captures the decor view
 * and registers the receiver. onWindowFocusChanged relies on that decor view, and onDestroy
 * unregisters the receiver.
 */
package com.torreza.torchlight.flashalert.brightest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torreza.torchlight.flashalert.brightest.utils.Helper;
import com.torreza.torchlight.flashalert.brightest.utils.MySetting;

public class BaseActivity extends AppCompatActivity {
    /**
     * These are the action strings the receiver filters on, so senders must use the same values.
     * BaseFragment declares identical strings, so one broadcast reaches both.
     */
    public static final String ADS_DISMISS = "ads_dismiss";
    public static final String ADS_SHOWING = "ads_showing";

    /**
     * These are the containers the receiver toggles; null ones are skipped, so a screen may set
     * any subset.
     */
    LinearLayout lnNative,lnNative1,lnNative2,lnNative3 ;
    BroadcastReceiver receiverEventFromAds;

    private View decorView;

    boolean isUseDecorView = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // decorView is assigned only in eventFromAds, so before that this call throws, the
            // empty catch swallows it, and regaining focus changes nothing.
            try {
                decorView.setSystemUiVisibility(hideSystemUI());
            }catch (Exception ex){}
        }
    }

    /**
     * Combines hiding the navigation bar with sticky immersive mode, where a swipe shows the bars
     * only briefly.
     */
    public int hideSystemUI() {
        // Set the IMMERSIVE flag.
        return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    public void eventFromAds(){
        if(isUseDecorView)
            decorView = getWindow().getDecorView();

        receiverEventFromAds= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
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
                    // When this returns true, the dismiss broadcast leaves the containers hidden.
                    if(!MySetting.isRemoveAds(context)) {
                        if(lnNative!=null){
                            if(!isLinearLayoutWithSingleTextView(lnNative))
                                lnNative.setVisibility(View.VISIBLE);
                        }
                        if(lnNative1!=null) {
                            if (!isLinearLayoutWithSingleTextView(lnNative1))
                                lnNative1.setVisibility(View.VISIBLE);
                        }
                        if(lnNative2!=null) {
                            if (!isLinearLayoutWithSingleTextView(lnNative2))
                                lnNative2.setVisibility(View.VISIBLE);
                        }
                        if(lnNative3!=null) {
                            if (!isLinearLayoutWithSingleTextView(lnNative3))
                                lnNative3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ADS_SHOWING);
        filter.addAction(ADS_DISMISS);
        // RECEIVER_NOT_EXPORTED exists from TIRAMISU on and keeps out broadcasts from other apps;
        // earlier levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiverEventFromAds, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiverEventFromAds, filter);
        }
    }

    /**
     * Returns false only for exactly one child that is neither a TextView nor a LinearLayout. Zero
     * children gives true, because the count is not 1 and getChildAt is never reached, so that
     * container stays hidden. A single child of any other view type gives false, so the container
     * is shown.
     */
    public static boolean isLinearLayoutWithSingleTextView(LinearLayout linearLayout) {
        Helper.myLog("BASE FRAGMENT : lnNative: "+linearLayout.getChildCount());
        return (linearLayout.getChildCount() != 1 || (linearLayout.getChildAt(0) instanceof TextView || linearLayout.getChildAt(0) instanceof LinearLayout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiverEventFromAds!=null)
            unregisterReceiver(receiverEventFromAds);
        Helper.myLog("------------------------ onDestroy 1");
    }
}
