/*
 * Starts accelerometer updates at the UI rate for a listener and hands back the SensorManager,
 * which the caller later uses to unregister that listener.
 */
package com.torreza.torchlight.flashalert.brightest.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Registers [listener] for the accelerometer and returns the manager, so the caller can
 * unregister it. Null when the device has no sensor service; a device without an accelerometer
 * gets the manager with nothing registered.
 */
fun Context.setSensor(listener: SensorEventListener): SensorManager? {
    // The as? cast returns null instead of throwing when the service is missing.
    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return null
    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
        sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI)
    }
    return sensorManager
}
