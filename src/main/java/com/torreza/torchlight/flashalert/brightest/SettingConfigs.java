/*
 * A lazily created single holder for one FirebaseRemoteConfig, shared by all callers of
 * getInstance.
 */
package com.torreza.torchlight.flashalert.brightest;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SettingConfigs {

    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Returns null until setConfig has been called.
     */
    public FirebaseRemoteConfig getConfig() {
        return firebaseRemoteConfig;
    }

    public void setConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    private static SettingConfigs instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SettingConfigs getInstance() {
        if (instance == null) {
            instance = new SettingConfigs();
        }
        return instance;
    }
}
