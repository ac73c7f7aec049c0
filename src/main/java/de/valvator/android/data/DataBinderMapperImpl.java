package de.valvator.android.data;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Table a is created empty and never filled here, so get returns 0 for every id and both lookups
 * return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> a() {
    // The base adapters mapper is the only dependency listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding b(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = a.get(layoutId);
    // The tag check only runs for ids present in a, because SparseIntArray.get returns 0 for a
    // missing key.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns early, before views[0] is indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = a.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static final SparseIntArray a = new SparseIntArray(0);

  private static class InnerBrLookup {
    static final SparseArray<String> a = new SparseArray<String>(1);

    static {
      // Key 0 maps to "_all".
      a.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static {
      new HashMap<String, Integer>(0);
    }
  }
}
