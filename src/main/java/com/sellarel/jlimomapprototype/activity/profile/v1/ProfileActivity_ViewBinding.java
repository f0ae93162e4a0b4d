/*
 * Binds ProfileActivity's toolbar, progress overlay, progress text and fragment container fields
 * to views looked up by id under a root view, and clears them on unbind. The one-argument
 * constructor uses the window's decor view as that root, so the content view must already be set.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.ToolbarLayout;
import com.sellarel.jlimomapprototype.view.TrTextView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is absent or has another type. The
    // quoted field name appears in that error.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.primary_toolbar_layout, "field 'toolbarLayout'", ToolbarLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progressLayoutTV = Utils.findRequiredViewAsType(source, R.id.progress_textview, "field 'progressLayoutTV'", TrTextView.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.profile_frame, "field 'fragmentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // Unbinding works once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.progressLayout = null;
    target.progressLayoutTV = null;
    target.fragmentLayout = null;
  }
}
