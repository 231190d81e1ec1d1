/*
 * Wires the preview screen's views and taps. The constructor looks up the required pet view and
 * background into the activity's fields. It routes taps on the back and save views to clickView
 * through debouncing listeners, and keeps those two views. unbind then clears the fields and
 * detaches both listeners; a second call throws.
 */
package com.hh.tippaster.ui.livinggroup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.tippaster.widget.MyPetView;

public class PreViewPetActivity_ViewBinding implements Unbinder {
  public PreViewPetActivity target;

  public View backView;

  public View saveView;

  @UiThread
  public PreViewPetActivity_ViewBinding(final PreViewPetActivity target, View source) {
    this.target = target;

    View view;
    target.myPetView = Utils.findRequiredViewAsType(source, 2131297139, "field 'myPetView'", MyPetView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, 2131296468, "field 'img_bg'", ImageView.class);
    // The description string is used in the error message if this required view is missing.
    view = Utils.findRequiredView(source, 2131296466, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297428, "method 'clickView'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewPetActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPetView = null;
    target.img_bg = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
