// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_strobe.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Binds the strobe layout under a FrameLayout root: a background View, two Buttons, an ads
 * container, two LinearLayout groups and two SeekBars. Only bind creates it, after null-checking
 * all eight views, so every field is non-null.
 */
public final class FragmentStrobeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOnOff;

  @NonNull
  public final FrameLayout frAds;

  /**
   * layoutOff and layoutOn are LinearLayouts, typed as such so callers can change their children
   * or visibility as containers.
   */
  @NonNull
  public final LinearLayout layoutOff;

  @NonNull
  public final LinearLayout layoutOn;

  /**
   * seekOff and seekOn are SeekBars, so progress listeners and getProgress are available directly.
   */
  @NonNull
  public final SeekBar seekOff;

  @NonNull
  public final SeekBar seekOn;

  /**
   * Private; the eight views arrive from bind in field declaration order.
   */
  private FragmentStrobeBinding(@NonNull FrameLayout rootView, @NonNull View bg,
      @NonNull Button btnBack, @NonNull Button btnOnOff, @NonNull FrameLayout frAds,
      @NonNull LinearLayout layoutOff, @NonNull LinearLayout layoutOn, @NonNull SeekBar seekOff,
      @NonNull SeekBar seekOn) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.btnOnOff = btnOnOff;
    this.frAds = frAds;
    this.layoutOff = layoutOff;
    this.layoutOn = layoutOn;
    this.seekOff = seekOff;
    this.seekOn = seekOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root as cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentStrobeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The returned root is unattached and
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attach is fixed at false. With attachToParent true,
    // addView below attaches the root, and a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_strobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrobeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always names the lookup in progress. The first null among bg, btnBack, btnOnOff, frAds,
    // layoutOff, layoutOn, seekOff, seekOn breaks out with that id, so later views are never
    // checked.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOnOff;
      Button btnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnOff == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.layoutOff;
      LinearLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutOff == null) {
        break missingId;
      }

      id = R.id.layoutOn;
      LinearLayout layoutOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutOn == null) {
        break missingId;
      }

      id = R.id.seekOff;
      // The SeekBar variable type makes findChildViewById cast its result. A view with this id of
      // another type throws ClassCastException here rather than being reported as missing.
      SeekBar seekOff = ViewBindings.findChildViewById(rootView, id);
      if (seekOff == null) {
        break missingId;
      }

      id = R.id.seekOn;
      SeekBar seekOn = ViewBindings.findChildViewById(rootView, id);
      if (seekOn == null) {
        break missingId;
      }

      // Every lookup passed. A layout root that is not a FrameLayout throws ClassCastException at
      // this cast.
      return new FragmentStrobeBinding((FrameLayout) rootView, bg, btnBack, btnOnOff, frAds,
          layoutOff, layoutOn, seekOff, seekOn);
    }
    // Only a break reaches here. The exception message carries the resource name of the first
    // missing view, for example seekOn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
