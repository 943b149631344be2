// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config is not served here).
// Only the fetch interval the app sets; the local replacement has no server to throttle.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        /**
         * The interval defaults to 0 here, while Firebase defaults to 12 hours.
         */
        private var interval = 0L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
