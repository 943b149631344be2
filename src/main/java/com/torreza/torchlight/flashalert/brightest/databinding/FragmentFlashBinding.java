// Hand-written in the shape the Android Gradle plugin generates for res/layout/fragment_flash.xml.
package com.torreza.torchlight.flashalert.brightest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torreza.torchlight.flashalert.brightest.R;

/**
 * Holds direct references to the views of fragment_flash, the largest layout bound here, with
 * twenty views. All are required: bind builds an instance only when every one of them is found, so
 * no field can be null afterwards.
 */
public final class FragmentFlashBinding implements ViewBinding {
  /**
   * The layout's root is a ScrollView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * btnMute, btnRing and btnVibration are typed LinearLayout, not Button, so callers get
   * LinearLayout methods and set click handling on the whole row.
   */
  @NonNull
  public final LinearLayout btnMute;

  /**
   * btnOnOff is an ImageView, unlike btnSettings and btnTest, which are Buttons.
   */
  @NonNull
  public final ImageView btnOnOff;

  @NonNull
  public final LinearLayout btnRing;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final LinearLayout btnVibration;

  @NonNull
  public final LinearLayout layoutBrightness;

  /**
   * The four SeekBar fields each pair with a TextView of the same suffix, such as seekBrightness
   * with textBrightness.
   */
  @NonNull
  public final SeekBar seekBlinkTone;

  @NonNull
  public final SeekBar seekBrightness;

  @NonNull
  public final SeekBar seekFlashOffLength;

  @NonNull
  public final SeekBar seekFlashOnLength;

  /**
   * SwitchMaterial comes from the Material Components library; its checked state is read and set
   * as on any CompoundButton.
   */
  @NonNull
  public final SwitchMaterial switchMute;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final SwitchMaterial switchRingtone;

  @NonNull
  public final SwitchMaterial switchSms;

  @NonNull
  public final SwitchMaterial switchVibration;

  @NonNull
  public final TextView textBlinkTone;

  @NonNull
  public final TextView textBrightness;

  @NonNull
  public final TextView textFlashOffLength;

  @NonNull
  public final TextView textFlashOnLength;

  /**
   * Parameters follow the alphabetical order of the field names, and bind passes its locals in
   * that same order.
   */
  private FragmentFlashBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnMute,
      @NonNull ImageView btnOnOff, @NonNull LinearLayout btnRing, @NonNull Button btnSettings,
      @NonNull Button btnTest, @NonNull LinearLayout btnVibration,
      @NonNull LinearLayout layoutBrightness, @NonNull SeekBar seekBlinkTone,
      @NonNull SeekBar seekBrightness, @NonNull SeekBar seekFlashOffLength,
      @NonNull SeekBar seekFlashOnLength, @NonNull SwitchMaterial switchMute,
      @NonNull SwitchMaterial switchNotification, @NonNull SwitchMaterial switchRingtone,
      @NonNull SwitchMaterial switchSms, @NonNull SwitchMaterial switchVibration,
      @NonNull TextView textBlinkTone, @NonNull TextView textBrightness,
      @NonNull TextView textFlashOffLength, @NonNull TextView textFlashOnLength) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.btnOnOff = btnOnOff;
    this.btnRing = btnRing;
    this.btnSettings = btnSettings;
    this.btnTest = btnTest;
    this.btnVibration = btnVibration;
    this.layoutBrightness = layoutBrightness;
    this.seekBlinkTone = seekBlinkTone;
    this.seekBrightness = seekBrightness;
    this.seekFlashOffLength = seekFlashOffLength;
    this.seekFlashOnLength = seekFlashOnLength;
    this.switchMute = switchMute;
    this.switchNotification = switchNotification;
    this.switchRingtone = switchRingtone;
    this.switchSms = switchSms;
    this.switchVibration = switchVibration;
    this.textBlinkTone = textBlinkTone;
    this.textBrightness = textBrightness;
    this.textFlashOffLength = textFlashOffLength;
    this.textFlashOnLength = textFlashOnLength;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_* attributes are ignored and the ScrollView stays detached
   * until the caller places it.
   */
  @NonNull
  public static FragmentFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the ScrollView itself rather than
    // parent; a non-null parent still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_flash, parent, false);
    // Attaching after inflation keeps root as the layout root; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so breaking out leaves it naming the first missing view in
    // this alphabetical order; with twenty lookups only the earliest failure is reported even if
    // several views are absent.
    missingId: {
      id = R.id.btnMute;
      // Returns null when no view inside rootView carries the id; rootView itself is not checked.
      LinearLayout btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnOnOff;
      ImageView btnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnOff == null) {
        break missingId;
      }

      id = R.id.btnRing;
      LinearLayout btnRing = ViewBindings.findChildViewById(rootView, id);
      if (btnRing == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btnVibration;
      LinearLayout btnVibration = ViewBindings.findChildViewById(rootView, id);
      if (btnVibration == null) {
        break missingId;
      }

      id = R.id.layoutBrightness;
      LinearLayout layoutBrightness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrightness == null) {
        break missingId;
      }

      id = R.id.seekBlinkTone;
      SeekBar seekBlinkTone = ViewBindings.findChildViewById(rootView, id);
      if (seekBlinkTone == null) {
        break missingId;
      }

      id = R.id.seekBrightness;
      SeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seekFlashOffLength;
      SeekBar seekFlashOffLength = ViewBindings.findChildViewById(rootView, id);
      if (seekFlashOffLength == null) {
        break missingId;
      }

      id = R.id.seekFlashOnLength;
      SeekBar seekFlashOnLength = ViewBindings.findChildViewById(rootView, id);
      if (seekFlashOnLength == null) {
        break missingId;
      }

      id = R.id.switchMute;
      SwitchMaterial switchMute = ViewBindings.findChildViewById(rootView, id);
      if (switchMute == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switchRingtone;
      SwitchMaterial switchRingtone = ViewBindings.findChildViewById(rootView, id);
      if (switchRingtone == null) {
        break missingId;
      }

      id = R.id.switchSms;
      SwitchMaterial switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.switchVibration;
      SwitchMaterial switchVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchVibration == null) {
        break missingId;
      }

      id = R.id.textBlinkTone;
      TextView textBlinkTone = ViewBindings.findChildViewById(rootView, id);
      if (textBlinkTone == null) {
        break missingId;
      }

      id = R.id.textBrightness;
      TextView textBrightness = ViewBindings.findChildViewById(rootView, id);
      if (textBrightness == null) {
        break missingId;
      }

      id = R.id.textFlashOffLength;
      TextView textFlashOffLength = ViewBindings.findChildViewById(rootView, id);
      if (textFlashOffLength == null) {
        break missingId;
      }

      id = R.id.textFlashOnLength;
      TextView textFlashOnLength = ViewBindings.findChildViewById(rootView, id);
      if (textFlashOnLength == null) {
        break missingId;
      }

      // The cast requires the bound view to be the ScrollView root of fragment_flash; another root
      // type throws ClassCastException here.
      return new FragmentFlashBinding((ScrollView) rootView, btnMute, btnOnOff, btnRing,
          btnSettings, btnTest, btnVibration, layoutBrightness, seekBlinkTone, seekBrightness,
          seekFlashOffLength, seekFlashOnLength, switchMute, switchNotification, switchRingtone,
          switchSms, switchVibration, textBlinkTone, textBrightness, textFlashOffLength,
          textFlashOnLength);
    }
    // Runs only after a break; the resource name turns the numeric id into a package:id/name form
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
