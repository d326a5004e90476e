package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by name: it adds the app's own mapper, which in
 * turn adds the library adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.readium.r2.testapp.DataBinderMapperImpl());
    }
}
