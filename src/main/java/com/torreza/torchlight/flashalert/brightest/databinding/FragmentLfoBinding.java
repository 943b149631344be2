// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_lfo.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Holds direct references to the views of fragment_lfo, filled in only by bind after every
 * required view has been found.
 */
public final class FragmentLfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChooseLanguage;

  /**
   * A nested binding for the included shimmer layout, not the included view itself.
   */
  @NonNull
  public final LayoutShimmerNativeBinding includeShimmer;

  @NonNull
  public final FrameLayout layoutAdNative;

  /**
   * The id recyclerView matches the class name, so the field keeps it unchanged.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that bind, which checks every view first, is the only way to build one.
   */
  private FragmentLfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChooseLanguage,
      @NonNull LayoutShimmerNativeBinding includeShimmer, @NonNull FrameLayout layoutAdNative,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imgChooseLanguage = imgChooseLanguage;
    this.includeShimmer = includeShimmer;
    this.layoutAdNative = layoutAdNative;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root that bind expects; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id changes before each lookup, so breaking out leaves it holding the first missing view in
    // this order.
    missingId: {
      id = R.id.imgChooseLanguage;
      ImageView imgChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseLanguage == null) {
        break missingId;
      }

      id = R.id.includeShimmer;
      View includeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmer == null) {
        break missingId;
      }
      // Included layouts are found by the include's id as plain Views and wrapped by their own
      // binding.
      LayoutShimmerNativeBinding binding_includeShimmer = LayoutShimmerNativeBinding.bind(includeShimmer);

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting needs rootView to be the LinearLayout root of fragment_lfo, or ClassCastException
      // is thrown.
      return new FragmentLfoBinding((LinearLayout) rootView, imgChooseLanguage,
          binding_includeShimmer, layoutAdNative, recyclerView);
    }
    // Reached only after a break; the resource name identifies the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
