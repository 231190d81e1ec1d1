/*
 * Declares the settings screen binding. It keeps the five row layouts as fields, plus a bindable
 * SettingViewModel that the subclass sets through setVariable and reads when it binds. The
 * subclass passes every view to the constructor.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hh.tippaster.ui.mine.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rowFifth;

  @NonNull
  public final RelativeLayout rowFirst;

  @NonNull
  public final RelativeLayout rowFourth;

  @NonNull
  public final RelativeLayout rowSecond;

  @NonNull
  public final RelativeLayout rowThird;

  @Bindable
  public SettingViewModel mViewModel;

  /**
   * Only the five rows are stored. The back, barBg, titleText and titleText2 views are accepted,
   * but they get no field here.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout barBg, RelativeLayout rowFirst, RelativeLayout rowSecond,
      RelativeLayout rowThird, RelativeLayout rowFourth, RelativeLayout rowFifth,
      TextView titleText, TextView titleText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
  }
}
