/*
 * Interface with one method taking BaseApplication; SingletonC implements it to inject the
 * application.
 */
package com.torreza.torchlight.flashalert.brightest;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
