// Hand-written in the shape the Android Gradle plugin generates for res/layout/activity_main.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Holds direct references to the views of activity_main. Every field is set once by bind and is
 * final, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final FrameLayout flNativeAdsContainer;

  /**
   * This is the binding of the included shimmer layout, not a view, so its own fields are reached
   * through it.
   */
  @NonNull
  public final LayoutShimmerNativeBinding includeShimmer;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final LinearLayout lnDialogExitApp;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView tvCancelExitApp;

  @NonNull
  public final TextView tvYesExitApp;

  /**
   * Private so that bind, which checks every view first, is the only way to build one.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout flNativeAds,
      @NonNull FrameLayout flNativeAdsContainer, @NonNull LayoutShimmerNativeBinding includeShimmer,
      @NonNull FrameLayout layoutAdNative, @NonNull LinearLayout lnDialogExitApp,
      @NonNull FragmentContainerView navHostFragment, @NonNull TextView tvCancelExitApp,
      @NonNull TextView tvYesExitApp) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.flNativeAds = flNativeAds;
    this.flNativeAdsContainer = flNativeAdsContainer;
    this.includeShimmer = includeShimmer;
    this.layoutAdNative = layoutAdNative;
    this.lnDialogExitApp = lnDialogExitApp;
    this.navHostFragment = navHostFragment;
    this.tvCancelExitApp = tvCancelExitApp;
    this.tvYesExitApp = tvYesExitApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_* attributes are dropped and nothing is attached, so
   * the caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which
    // bind needs for its cast; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Adding the view here instead of in inflate keeps root pointing at the layout root; parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first absent view; views are checked in this order, so only the earliest missing one is
    // reported.
    missingId: {
      id = R.id.bottomNavigation;
      // findChildViewById searches the views inside rootView, not rootView itself, and returns
      // null when none carries the id.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.flNativeAdsContainer;
      FrameLayout flNativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdsContainer == null) {
        break missingId;
      }

      id = R.id.includeShimmer;
      // The include tag's id finds the included root as a plain View, which is then wrapped by its
      // own binding class.
      View includeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmer == null) {
        break missingId;
      }
      LayoutShimmerNativeBinding binding_includeShimmer = LayoutShimmerNativeBinding.bind(includeShimmer);

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.lnDialogExitApp;
      LinearLayout lnDialogExitApp = ViewBindings.findChildViewById(rootView, id);
      if (lnDialogExitApp == null) {
        break missingId;
      }

      // The resource name nav_host_fragment becomes the camel-case field navHostFragment.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.tvCancelExitApp;
      TextView tvCancelExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelExitApp == null) {
        break missingId;
      }

      id = R.id.tvYesExitApp;
      TextView tvYesExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvYesExitApp == null) {
        break missingId;
      }

      // The cast requires rootView to be the FrameLayout at the top of activity_main; any other
      // root type fails here with ClassCastException even after every id was found.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigation, flNativeAds,
          flNativeAdsContainer, binding_includeShimmer, layoutAdNative, lnDialogExitApp,
          navHostFragment, tvCancelExitApp, tvYesExitApp);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
