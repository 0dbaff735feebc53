package androidx.databinding;

/**
 * Written by hand: the data-binding compiler generates this class, which DataBindingUtil loads by
 * name as its mapper (no generator runs in this build). It hands on to the app's aggregate mapper,
 * com.we.weshare.DataBinderMapperImpl, which brings in each feature's mapper through
 * collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.we.weshare.DataBinderMapperImpl());
  }
}
