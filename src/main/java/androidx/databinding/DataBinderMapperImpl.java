package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's bindings, with the libraries' mappers it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telrenor.esp.DataBinderMapperImpl());
    }
}
