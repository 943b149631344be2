// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_warning_light.xml.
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
 * Holds the views of fragment_warning_light found by id, all non-null, under a LinearLayout root;
 * an instance comes only from bind, either through inflate or on a view the caller already
 * inflated.
 */
public final class FragmentWarningLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final FrameLayout frAds;

  /**
   * light1 and light2 are typed as plain View, so a view of any class carrying these ids binds.
   */
  @NonNull
  public final View light1;

  @NonNull
  public final View light2;

  private FragmentWarningLightBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull FrameLayout frAds, @NonNull View light1, @NonNull View light2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frAds = frAds;
    this.light1 = light1;
    this.light2 = light2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentWarningLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent: the parent still supplies layout params, and
    // inflate returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_warning_light, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on the first null the break leaves id naming that view;
    // e.g. a layout lacking frAds stops at the second lookup and the exception names frAds, with
    // light1 and light2 never looked up.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.light1;
      View light1 = ViewBindings.findChildViewById(rootView, id);
      if (light1 == null) {
        break missingId;
      }

      id = R.id.light2;
      View light2 = ViewBindings.findChildViewById(rootView, id);
      if (light2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentWarningLightBinding((LinearLayout) rootView, btnBack, frAds, light1,
          light2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
