// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_text_light.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Binds the text light layout under a ScrollView root. It holds two Buttons, an EditText, a
 * RadioGroup with two RadioButtons, a SeekBar with a TextView, and three Spinners. Only bind
 * creates it, after null-checking all eleven views, so every field is non-null.
 */
public final class FragmentTextLightBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnSettings;

  /**
   * editText is typed as EditText, so getText and input listeners are available without a cast.
   */
  @NonNull
  public final EditText editText;

  /**
   * radioBlink and radioScroll are bound separately from the radioMode group. Callers can read
   * either button directly or query the group's checked id.
   */
  @NonNull
  public final RadioButton radioBlink;

  @NonNull
  public final RadioGroup radioMode;

  @NonNull
  public final RadioButton radioScroll;

  /**
   * seekTime and textTime are independent references; keeping the TextView in step with the
   * SeekBar is up to the code that uses this binding.
   */
  @NonNull
  public final SeekBar seekTime;

  /**
   * The three Spinners are typed as Spinner, so setting an adapter and reading the selected
   * position need no cast.
   */
  @NonNull
  public final Spinner spinnerBackgroundColor;

  @NonNull
  public final Spinner spinnerFont;

  @NonNull
  public final Spinner spinnerTextColor;

  @NonNull
  public final TextView textTime;

  /**
   * Private constructor taking the root plus eleven views in field declaration order; bind is its
   * only caller.
   */
  private FragmentTextLightBinding(@NonNull ScrollView rootView,
      @NonNull Button btnPreview,
      @NonNull Button btnSettings,
      @NonNull EditText editText,
      @NonNull RadioButton radioBlink,
      @NonNull RadioGroup radioMode,
      @NonNull RadioButton radioScroll,
      @NonNull SeekBar seekTime,
      @NonNull Spinner spinnerBackgroundColor,
      @NonNull Spinner spinnerFont,
      @NonNull Spinner spinnerTextColor,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.btnSettings = btnSettings;
    this.editText = editText;
    this.radioBlink = radioBlink;
    this.radioMode = radioMode;
    this.radioScroll = radioScroll;
    this.seekTime = seekTime;
    this.spinnerBackgroundColor = spinnerBackgroundColor;
    this.spinnerFont = spinnerFont;
    this.spinnerTextColor = spinnerTextColor;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, typed so callers can scroll without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTextLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no container
    // layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only supplies layout params, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned just before each lookup. When one of the eleven returns null, the break keeps
    // that id, so the error names the earliest missing view in the order below and skips the rest.
    missingId: {
      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.radioBlink;
      RadioButton radioBlink = ViewBindings.findChildViewById(rootView, id);
      if (radioBlink == null) {
        break missingId;
      }

      id = R.id.radioMode;
      // Assigning to a RadioGroup makes the generic lookup cast its result. Any other view type
      // with this id throws ClassCastException here instead of reaching the null check.
      RadioGroup radioMode = ViewBindings.findChildViewById(rootView, id);
      if (radioMode == null) {
        break missingId;
      }

      id = R.id.radioScroll;
      RadioButton radioScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioScroll == null) {
        break missingId;
      }

      id = R.id.seekTime;
      SeekBar seekTime = ViewBindings.findChildViewById(rootView, id);
      if (seekTime == null) {
        break missingId;
      }

      id = R.id.spinnerBackgroundColor;
      // Each Spinner lookup is independent. A missing spinnerBackgroundColor is reported even if
      // spinnerFont and spinnerTextColor are also absent, because they are checked later.
      Spinner spinnerBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBackgroundColor == null) {
        break missingId;
      }

      id = R.id.spinnerFont;
      Spinner spinnerFont = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFont == null) {
        break missingId;
      }

      id = R.id.spinnerTextColor;
      Spinner spinnerTextColor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextColor == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The layout root must be a ScrollView or
      // this cast throws ClassCastException.
      return new FragmentTextLightBinding((ScrollView) rootView, btnPreview, btnSettings, editText, radioBlink, radioMode, radioScroll, seekTime, spinnerBackgroundColor, spinnerFont, spinnerTextColor, textTime);
    }
    // Only a break leads here. The stored id is turned into its resource name, for example
    // textTime, so the NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
