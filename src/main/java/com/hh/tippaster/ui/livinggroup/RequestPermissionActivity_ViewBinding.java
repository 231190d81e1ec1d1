/*
 * Wires the permission screen's views and taps. The constructor stores the float permission label
 * and the two rows in the activity's fields. It sends taps on four views (float permission, lock,
 * back-to-front and back) to clickView through debouncing listeners. Each tapped view is kept in a
 * field of its own so unbind can detach its listener. unbind clears the activity fields and these
 * references, and throws if it is called twice.
 */
package com.hh.tippaster.ui.livinggroup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequestPermissionActivity_ViewBinding implements Unbinder {
  public RequestPermissionActivity target;

  public View floatPermissionView;

  public View lockPermissionView;

  public View backToFrontPermissionView;

  public View backView;

  @UiThread
  public RequestPermissionActivity_ViewBinding(final RequestPermissionActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once and then cast, and
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, 2131297401, "field 'tv_floatPermission' and method 'clickView'");
    target.tv_floatPermission = Utils.castView(view, 2131297401, "field 'tv_floatPermission'", TextView.class);
    floatPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The lock view is checked as a TextView but not stored in the activity; only this binding
    // keeps it, for unbind.
    view = Utils.findRequiredView(source, 2131297375, "field 'tv_LockPermission' and method 'clickView'");
    Utils.castView(view, 2131297375, "field 'tv_LockPermission'", TextView.class);
    lockPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Like the lock view, this one is type-checked and kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, 2131297384, "field 'tv_backToFrontPermission' and method 'clickView'");
    Utils.castView(view, 2131297384, "field 'tv_backToFrontPermission'", TextView.class);
    backToFrontPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These rows are bound without listeners, and onResume hides them when isPet is true.
    target.rl_backToFront = Utils.findRequiredViewAsType(source, 2131297188, "field 'rl_backToFront'", RelativeLayout.class);
    target.rl_lock = Utils.findRequiredViewAsType(source, 2131297200, "field 'rl_lock'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131296466, "method 'clickView'");
    backView = view;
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
    RequestPermissionActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references after unbinding.
    target.tv_floatPermission = null;
    target.rl_backToFront = null;
    target.rl_lock = null;

    // All four listener views are detached in turn, and each reference is nulled after its
    // listener is removed.
    floatPermissionView.setOnClickListener(null);
    floatPermissionView = null;
    lockPermissionView.setOnClickListener(null);
    lockPermissionView = null;
    backToFrontPermissionView.setOnClickListener(null);
    backToFrontPermissionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
