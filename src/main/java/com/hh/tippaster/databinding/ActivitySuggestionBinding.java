/*
 * Declares the feedback screen binding. It keeps the two edit texts, the submit and counter texts,
 * the image container, one grid view and the title as fields, plus a bindable SuggestionViewModel.
 * The subclass passes every view to the constructor and reads mViewModel both when binding and
 * when the edit texts write text back.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hh.tippaster.ui.mine.SuggestionViewModel;
import com.hh.tippaster.widget.MyGridView;

public abstract class ActivitySuggestionBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final MyGridView issueGrid;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView titleText;

  /**
   * Set by setVariable with id 13. The inverse listeners read it at the moment text changes, so
   * while it is null, typed text is not stored anywhere.
   */
  @Bindable
  public SuggestionViewModel mViewModel;

  /**
   * Two grid views are passed in, and the issueGrid field takes the second one. The
   * back button, barBg and titleText2 are not stored.
   */
  public ActivitySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactInput, EditText contentInput, MyGridView imageGrid, MyGridView issueGrid,
      ImageView back, LinearLayout barBg, RelativeLayout imageContainer, TextView submitText,
      TextView counterText, TextView titleText, TextView titleText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInput = contactInput;
    this.contentInput = contentInput;
    this.submitText = submitText;
    this.imageContainer = imageContainer;
    this.issueGrid = issueGrid;
    this.counterText = counterText;
    this.titleText = titleText;
  }
}
