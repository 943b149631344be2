// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_preview_text.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Typed references to the preview text layout. Instances come only from bind after each of the
 * four lookups returned non-null, so all fields are non-null.
 */
public final class FragmentPreviewTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bg is a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final FrameLayout frAds;

  /**
   * verticalMarqueeTextView is typed as TextView, so a subclass in the layout still binds, but
   * only TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView verticalMarqueeTextView;

  private FragmentPreviewTextBinding(@NonNull FrameLayout rootView, @NonNull View bg,
      @NonNull Button btnBack, @NonNull FrameLayout frAds,
      @NonNull TextView verticalMarqueeTextView) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.frAds = frAds;
    this.verticalMarqueeTextView = verticalMarqueeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to resolve the root's layout params. Attaching is done by addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view found
    // missing, in the order bg, btnBack, frAds, verticalMarqueeTextView.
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

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.verticalMarqueeTextView;
      TextView verticalMarqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (verticalMarqueeTextView == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the layout root to be a FrameLayout.
      return new FragmentPreviewTextBinding((FrameLayout) rootView, bg, btnBack, frAds,
          verticalMarqueeTextView);
    }
    // Reached only through a break. The id becomes its resource name so the exception message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
