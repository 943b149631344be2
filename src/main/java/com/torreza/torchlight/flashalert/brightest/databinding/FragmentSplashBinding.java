// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_splash.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Binds the splash layout: a ProgressBar and two TextViews under a LinearLayout root. No Buttons
 * or ad container are bound here. Only bind builds an instance, after null-checking all three
 * views, so every field is non-null.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ProgressBar, so progress and visibility calls need no cast.
   */
  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textLoading;

  /**
   * Private constructor; bind is the only entry point, and it supplies the views in declaration
   * order.
   */
  private FragmentSplashBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressLoading, @NonNull TextView textAppName,
      @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.textAppName = textAppName;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root exactly as bind received it.
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root is returned detached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent supplies only layout params, and attaching is
    // done below by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each assignment to id precedes its lookup. If progressLoading, textAppName or textLoading is
    // missing, the first absent one in that order is the one named in the exception.
    missingId: {
      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textLoading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentSplashBinding((LinearLayout) rootView, progressLoading, textAppName,
          textLoading);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // identifies the view, for example textLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
