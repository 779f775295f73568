/*
 * Maps layout resource ids to generated data-binding classes. A static table turns each of five
 * layouts into a local index from 1 to 5, and getDataBinder switches on that index, checks the
 * root view's tag and builds the matching binding. collectDependencies adds the data-binding base
 * adapters mapper, so lookups can also be served by that library's mapper. Layouts absent from the
 * table produce null rather than an error.
 */
package com.selvirel.whatismyipaddress;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityMainBindingImpl;
import unnamed.ActivityMyBinding;
import unnamed.FragmentTabHolder2Binding;
import unnamed.MainBinding;
import unnamed.MainLayoutBinding;
import unnamed.DataBindingComponent;
import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so the indices start at 1 and any layout not
   * put here reads as 0 and is treated as unknown.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.activity_my, 2);
    layoutIds.put(R.layout.fragment_tab_holder_2, 3);
    layoutIds.put(R.layout.main, 4);
    layoutIds.put(R.layout.main0, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mainComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must read exactly "layout/<name>_0" for the index. For example, a view inflated
      // from main must carry "layout/main_0" to get a MainLayoutBinding, and any other tag throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(mainComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_my_0".equals(tag)) {
            return new ActivityMyBinding(mainComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_tab_holder_2_0".equals(tag)) {
            return new FragmentTabHolder2Binding(mainComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_holder_2 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/main_0".equals(tag)) {
            return new MainLayoutBinding(mainComponent, view);
          }
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/main0_0".equals(tag)) {
            return new MainBinding(mainComponent, view);
          }
          throw new IllegalArgumentException("The tag for main0 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mainComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No index has a multi-view case here, so for a known layout this only checks the first view's
    // tag and still returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
