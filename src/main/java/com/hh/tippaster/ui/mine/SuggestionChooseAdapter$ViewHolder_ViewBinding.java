/*
 * Binds the three child views of a SuggestionChooseAdapter.ViewHolder from an inflated row and
 * clears them again on unbind. The constructor looks up each view by id and fails at once if one
 * is missing or has the wrong type.
 */
package com.hh.tippaster.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.tippaster.R;

public class SuggestionChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SuggestionChooseAdapter.ViewHolder target;

  @UiThread
  public SuggestionChooseAdapter$ViewHolder_ViewBinding(SuggestionChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.img_choose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'img_choose'", ImageView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionChooseAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.img_choose = null;
    target.bottomLine = null;
  }
}
