// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_permission.xml.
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
 * Holds typed references to the views of the permission layout. Only bind creates it, through the
 * private constructor, and bind checks every lookup for null first, so no field is ever null.
 */
public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnContinue;

  /**
   * Holds a nested binding built by LayoutShimmerNativeBinding.bind from the included view, not
   * the bare view, so the include's own views are reached through that binding.
   */
  @NonNull
  public final LayoutShimmerNativeBinding includeShimmer;

  @NonNull
  public final FrameLayout layoutAdNative;

  private FragmentPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAllow,
      @NonNull Button btnContinue, @NonNull LayoutShimmerNativeBinding includeShimmer,
      @NonNull FrameLayout layoutAdNative) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnContinue = btnContinue;
    this.includeShimmer = includeShimmer;
    this.layoutAdNative = layoutAdNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root gets no layout params from a
    // container, and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // left to the explicit addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the first id that was not
    // found. The code after the block reports only that view, even if several are absent.
    missingId: {
      id = R.id.btnAllow;
      Button btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.includeShimmer;
      View includeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmer == null) {
        break missingId;
      }
      // The include is bound before layoutAdNative is looked up, so a failure inside the nested
      // bind surfaces first.
      LayoutShimmerNativeBinding binding_includeShimmer = LayoutShimmerNativeBinding.bind(includeShimmer);

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentPermissionBinding((LinearLayout) rootView, btnAllow, btnContinue,
          binding_includeShimmer, layoutAdNative);
    }
    // Reached only through a break. Turns the numeric id into its resource name so the exception
    // names the missing view, for example btnContinue, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
