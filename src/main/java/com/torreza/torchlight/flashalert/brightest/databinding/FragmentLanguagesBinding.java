// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_languages.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Holds direct references to the views of fragment_languages; bind creates an instance only when
 * all four are found.
 */
public final class FragmentLanguagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * Wraps the included shimmer layout in its own binding, so that layout's views are reached
   * through this field.
   */
  @NonNull
  public final LayoutShimmerNativeBinding includeShimmer;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final RecyclerView listLanguages;

  /**
   * Private so that bind, which checks every view first, is the only way to build one.
   */
  private FragmentLanguagesBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull LayoutShimmerNativeBinding includeShimmer, @NonNull FrameLayout layoutAdNative,
      @NonNull RecyclerView listLanguages) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.includeShimmer = includeShimmer;
    this.layoutAdNative = layoutAdNative;
    this.listLanguages = listLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the LinearLayout root because attachToRoot is false; a non-null parent
    // still supplies its layout params, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first absent
    // view, checked in alphabetical order.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.includeShimmer;
      View includeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmer == null) {
        break missingId;
      }
      // The include's id finds the included root, which is then bound by its own binding class.
      LayoutShimmerNativeBinding binding_includeShimmer = LayoutShimmerNativeBinding.bind(includeShimmer);

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.listLanguages;
      RecyclerView listLanguages = ViewBindings.findChildViewById(rootView, id);
      if (listLanguages == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root of fragment_languages; another type
      // throws ClassCastException.
      return new FragmentLanguagesBinding((LinearLayout) rootView, btnDone, binding_includeShimmer,
          layoutAdNative, listLanguages);
    }
    // Only a break reaches here; getResourceName gives a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
