// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_settings.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Binds the settings layout: four Buttons, an ads FrameLayout and two SwitchMaterial toggles under
 * a LinearLayout root. Only bind constructs it, after checking each view for null, so every field
 * is non-null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnLanguage;

  @NonNull
  public final Button btnPolicy;

  @NonNull
  public final Button btnRateApp;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Typed as SwitchMaterial from the Material Components library, so callers reach isChecked and
   * setChecked without a cast.
   */
  @NonNull
  public final SwitchMaterial switchAutoOn;

  @NonNull
  public final SwitchMaterial switchStayOn;

  /**
   * Private, so the null checks in bind cannot be bypassed; arguments follow the field declaration
   * order.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnLanguage, @NonNull Button btnPolicy, @NonNull Button btnRateApp,
      @NonNull FrameLayout frAds, @NonNull SwitchMaterial switchAutoOn,
      @NonNull SwitchMaterial switchStayOn) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLanguage = btnLanguage;
    this.btnPolicy = btnPolicy;
    this.btnRateApp = btnRateApp;
    this.frAds = frAds;
    this.switchAutoOn = switchAutoOn;
    this.switchStayOn = switchStayOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false). The caller receives an unattached root with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attach is always false here. A true attachToParent
    // is handled by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups proceed btnBack, btnLanguage, btnPolicy, btnRateApp, frAds, switchAutoOn,
    // switchStayOn. id is updated before each one, so the first null leaves id pointing at that
    // view.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      Button btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      Button btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnRateApp;
      Button btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.switchAutoOn;
      // Typing the variable as SwitchMaterial makes the generic lookup cast its result. A plain
      // Switch or other view with this id throws ClassCastException here rather than being
      // reported as missing.
      SwitchMaterial switchAutoOn = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoOn == null) {
        break missingId;
      }

      id = R.id.switchStayOn;
      SwitchMaterial switchStayOn = ViewBindings.findChildViewById(rootView, id);
      if (switchStayOn == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The layout root must be a LinearLayout for
      // this cast to succeed.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnBack, btnLanguage, btnPolicy,
          btnRateApp, frAds, switchAutoOn, switchStayOn);
    }
    // Entered only via break. The exception text carries the resource name of the first missing
    // view, for example switchStayOn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
