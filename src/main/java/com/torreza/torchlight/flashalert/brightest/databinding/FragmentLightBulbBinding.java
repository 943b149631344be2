// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_light_bulb.xml.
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
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Holds direct references to the four views of fragment_light_bulb; bind builds it only when all
 * are present.
 */
public final class FragmentLightBulbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOnOff;

  /**
   * bulb is typed View, so any view class in the layout satisfies it and callers get only View
   * methods.
   */
  @NonNull
  public final View bulb;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Private so that bind, which checks every view first, is the only way to build one.
   */
  private FragmentLightBulbBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack,
      @NonNull Button btnOnOff,
      @NonNull View bulb,
      @NonNull FrameLayout frAds) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOnOff = btnOnOff;
    this.bulb = bulb;
    this.frAds = frAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightBulbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root, not parent; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_light_bulb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightBulbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it naming the first view not found in this
    // order.
    missingId: {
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

      id = R.id.bulb;
      View bulb = ViewBindings.findChildViewById(rootView, id);
      if (bulb == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      // The cast requires the LinearLayout root of fragment_light_bulb; any other root type throws
      // ClassCastException.
      return new FragmentLightBulbBinding((LinearLayout) rootView, btnBack, btnOnOff, bulb, frAds);
    }
    // Only a break reaches this line; the resource name makes the failing id readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
