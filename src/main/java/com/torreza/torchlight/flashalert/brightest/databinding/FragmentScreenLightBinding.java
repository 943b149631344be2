// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_screen_light.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Binds the screen light layout, whose root is a ScrollView and whose seven children of interest
 * are all Buttons. Only bind creates an instance, after null-checking each one, so every field is
 * non-null.
 */
public final class FragmentScreenLightBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLightBulb;

  @NonNull
  public final Button btnMood;

  @NonNull
  public final Button btnPoliceLight;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnSos;

  @NonNull
  public final Button btnStrobe;

  @NonNull
  public final Button btnWarning;

  /**
   * Private constructor; bind passes the seven Buttons in the same order as the field
   * declarations.
   */
  private FragmentScreenLightBinding(@NonNull ScrollView rootView, @NonNull Button btnLightBulb,
      @NonNull Button btnMood, @NonNull Button btnPoliceLight, @NonNull Button btnSettings,
      @NonNull Button btnSos, @NonNull Button btnStrobe, @NonNull Button btnWarning) {
    this.rootView = rootView;
    this.btnLightBulb = btnLightBulb;
    this.btnMood = btnMood;
    this.btnPoliceLight = btnPoliceLight;
    this.btnSettings = btnSettings;
    this.btnSos = btnSos;
    this.btnStrobe = btnStrobe;
    this.btnWarning = btnWarning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, typed narrowly so callers can use scrolling methods without
    // casting.
    return rootView;
  }

  @NonNull
  public static FragmentScreenLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root therefore has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent to the inflater only for layout params, with attach forced false. When
    // attachToParent is true, addView below performs the attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. When one returns null, the break leaves id at that view,
    // so the first missing Button in declaration order is the one reported.
    missingId: {
      id = R.id.btnLightBulb;
      // Assigning to a Button makes findChildViewById cast its result. A view with this id of
      // another type throws ClassCastException here rather than reaching the null check.
      Button btnLightBulb = ViewBindings.findChildViewById(rootView, id);
      if (btnLightBulb == null) {
        break missingId;
      }

      id = R.id.btnMood;
      Button btnMood = ViewBindings.findChildViewById(rootView, id);
      if (btnMood == null) {
        break missingId;
      }

      id = R.id.btnPoliceLight;
      Button btnPoliceLight = ViewBindings.findChildViewById(rootView, id);
      if (btnPoliceLight == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSos;
      Button btnSos = ViewBindings.findChildViewById(rootView, id);
      if (btnSos == null) {
        break missingId;
      }

      id = R.id.btnStrobe;
      Button btnStrobe = ViewBindings.findChildViewById(rootView, id);
      if (btnStrobe == null) {
        break missingId;
      }

      id = R.id.btnWarning;
      Button btnWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnWarning == null) {
        break missingId;
      }

      // All seven lookups succeeded. A layout root that is not a ScrollView throws
      // ClassCastException on this cast.
      return new FragmentScreenLightBinding((ScrollView) rootView, btnLightBulb, btnMood,
          btnPoliceLight, btnSettings, btnSos, btnStrobe, btnWarning);
    }
    // Only a break reaches this line. The numeric id becomes its resource name so the thrown
    // message says which Button is absent, for example btnSos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
