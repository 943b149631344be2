/*
 * Interface with one method taking MainActivity; ActivityC implements it to inject the activity.
 */
package com.torreza.torchlight.flashalert.brightest;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
