package com.torreza.torchlight.flashalert.brightest.utils;

import android.view.View;

public class Ads {
    /**
     * The native ad view shared with the intro's extra "show_native" page; null while none is held.
     */
    public static View adViewNative1;
}
