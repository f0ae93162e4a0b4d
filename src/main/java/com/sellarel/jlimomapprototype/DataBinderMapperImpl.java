/*
 * Resolves one layout, the profile editor fragment, to its binding class; any other layout, or a
 * wrong or missing tag, ends in an exception.
 */
package com.sellarel.jlimomapprototype;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellarel.jlimomapprototype.databinding.FragmentProfileEditorBindingImpl;

/**
 * Maps a bound layout to its binding, in the generated style.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view without a tag cannot be matched, so it fails here before the layout is checked.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Both the layout id and the root view's tag must match. The right id with any other tag still
    // falls through to the exception below.
    if (layoutId == R.layout.fragment_profile_editor && "layout/fragment_profile_editor_0".equals(tag)) {
      return new FragmentProfileEditorBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for " + layoutId + " is invalid. Received: " + tag);
  }
}
