package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper and the ones it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.valvator.android.data.DataBinderMapperImpl());
  }
}
