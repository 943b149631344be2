// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here).
// The real SDK shows its full-screen ads in this activity. The stand-in shows them without opening it
// (AdStandIn.showFullScreen); the class is here because the manifest declares it and the app-open ad
// helper's exclusion list names it.
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
