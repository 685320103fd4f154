package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates (normally generated): it merges the module
 * mappers that hold binding layouts, each of which adds its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norvedex.radar.mapapp22.location_finder.DataBinderMapperImpl());
    addMapper(new com.norvedex.radar.mapapp22.gpstimeaddresscoord.DataBinderMapperImpl());
  }
}
