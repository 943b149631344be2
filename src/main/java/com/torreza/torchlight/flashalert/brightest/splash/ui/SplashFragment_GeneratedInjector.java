package com.torreza.torchlight.flashalert.brightest.splash.ui;

/**
 * Implemented by FragmentC, so SplashFragment is injected from the fragment-level component.
 */
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
