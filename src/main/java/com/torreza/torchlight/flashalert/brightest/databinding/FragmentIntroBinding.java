// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_intro.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Holds direct references to the views of fragment_intro, built only by bind once every listed
 * view is found.
 */
public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id is simply button, so the field keeps that name.
   */
  @NonNull
  public final Button button;

  /**
   * DotsIndicator comes from the viewpagerdotsindicator library; the binding only stores it.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * flNativeAds shares its id with activity_main, but each binding searches only below its own
   * root, so the two never clash.
   */
  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final LayoutShimmerNativeBinding includeShimmer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private so that bind, which checks every view first, is the only way to build one.
   */
  private FragmentIntroBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout flNativeAds,
      @NonNull LayoutShimmerNativeBinding includeShimmer, @NonNull ViewPager2 pager,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.button = button;
    this.dotsIndicator = dotsIndicator;
    this.flNativeAds = flNativeAds;
    this.includeShimmer = includeShimmer;
    this.pager = pager;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back rather than parent; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id first, so a break leaves id naming the first missing view in this
    // order.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The resource name dots_indicator becomes the camel-case field dotsIndicator.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.includeShimmer;
      View includeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmer == null) {
        break missingId;
      }
      // The include's root view is wrapped by its own binding class instead of being stored
      // directly.
      LayoutShimmerNativeBinding binding_includeShimmer = LayoutShimmerNativeBinding.bind(includeShimmer);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of fragment_intro, or
      // ClassCastException follows.
      return new FragmentIntroBinding((LinearLayout) rootView, button, dotsIndicator, flNativeAds,
          binding_includeShimmer, pager, relativeLayout);
    }
    // Reached only through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
