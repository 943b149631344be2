// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_police_light.xml.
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
 * Typed references to the police light layout's views. Only bind builds it, and only after all
 * thirteen lookups return non-null, so every field stays non-null for the binding's lifetime and
 * callers need no null checks.
 */
public final class FragmentPoliceLightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bgColor is typed as a plain View, so only generic View operations are available through it
   * without a cast.
   */
  @NonNull
  public final View bgColor;

  @NonNull
  public final Button btnBack;

  /**
   * The five btn entries below are typed as LinearLayout, not Button, so code using them gets
   * container methods rather than Button ones.
   */
  @NonNull
  public final LinearLayout btnFireTruck;

  @NonNull
  public final LinearLayout btnParty;

  @NonNull
  public final LinearLayout btnPoison;

  @NonNull
  public final LinearLayout btnPolice;

  @NonNull
  public final LinearLayout btnTraffic;

  /**
   * The five dot fields are plain Views, so callers reach only generic View properties such as
   * visibility or background through them.
   */
  @NonNull
  public final View dotFireTruck;

  @NonNull
  public final View dotParty;

  @NonNull
  public final View dotPoison;

  @NonNull
  public final View dotPolice;

  @NonNull
  public final View dotTraffic;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Private, so bind is the only way to obtain an instance; it stores the references as given.
   */
  private FragmentPoliceLightBinding(@NonNull FrameLayout rootView, @NonNull View bgColor,
      @NonNull Button btnBack, @NonNull LinearLayout btnFireTruck, @NonNull LinearLayout btnParty,
      @NonNull LinearLayout btnPoison, @NonNull LinearLayout btnPolice,
      @NonNull LinearLayout btnTraffic, @NonNull View dotFireTruck, @NonNull View dotParty,
      @NonNull View dotPoison, @NonNull View dotPolice, @NonNull View dotTraffic,
      @NonNull FrameLayout frAds) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.btnBack = btnBack;
    this.btnFireTruck = btnFireTruck;
    this.btnParty = btnParty;
    this.btnPoison = btnPoison;
    this.btnPolice = btnPolice;
    this.btnTraffic = btnTraffic;
    this.dotFireTruck = dotFireTruck;
    this.dotParty = dotParty;
    this.dotPoison = dotPoison;
    this.dotPolice = dotPolice;
    this.dotTraffic = dotTraffic;
    this.frAds = frAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind cast from the root it was given.
    return rootView;
  }

  @NonNull
  public static FragmentPoliceLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoliceLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater. The parent only supplies layout
    // params, and attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_police_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoliceLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's id,
    // so when several views are absent only the earliest in this order is reported.
    missingId: {
      id = R.id.bgColor;
      View bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFireTruck;
      // findChildViewById takes its result type from the variable. A view with this id that is not
      // a LinearLayout fails with ClassCastException at this assignment instead of yielding null.
      LinearLayout btnFireTruck = ViewBindings.findChildViewById(rootView, id);
      if (btnFireTruck == null) {
        break missingId;
      }

      id = R.id.btnParty;
      LinearLayout btnParty = ViewBindings.findChildViewById(rootView, id);
      if (btnParty == null) {
        break missingId;
      }

      id = R.id.btnPoison;
      LinearLayout btnPoison = ViewBindings.findChildViewById(rootView, id);
      if (btnPoison == null) {
        break missingId;
      }

      id = R.id.btnPolice;
      LinearLayout btnPolice = ViewBindings.findChildViewById(rootView, id);
      if (btnPolice == null) {
        break missingId;
      }

      id = R.id.btnTraffic;
      LinearLayout btnTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnTraffic == null) {
        break missingId;
      }

      id = R.id.dotFireTruck;
      View dotFireTruck = ViewBindings.findChildViewById(rootView, id);
      if (dotFireTruck == null) {
        break missingId;
      }

      id = R.id.dotParty;
      View dotParty = ViewBindings.findChildViewById(rootView, id);
      if (dotParty == null) {
        break missingId;
      }

      id = R.id.dotPoison;
      View dotPoison = ViewBindings.findChildViewById(rootView, id);
      if (dotPoison == null) {
        break missingId;
      }

      id = R.id.dotPolice;
      View dotPolice = ViewBindings.findChildViewById(rootView, id);
      if (dotPolice == null) {
        break missingId;
      }

      id = R.id.dotTraffic;
      View dotTraffic = ViewBindings.findChildViewById(rootView, id);
      if (dotTraffic == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      // Runs only after every lookup passed. The root must be a FrameLayout or the cast throws.
      return new FragmentPoliceLightBinding((FrameLayout) rootView, bgColor, btnBack, btnFireTruck,
          btnParty, btnPoison, btnPolice, btnTraffic, dotFireTruck, dotParty, dotPoison, dotPolice,
          dotTraffic, frAds);
    }
    // Only a break reaches here. The id is converted to its resource name so the
    // NullPointerException text identifies the view, such as dotParty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
