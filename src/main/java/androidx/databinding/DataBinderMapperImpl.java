package androidx.databinding;

/**
 * The mapper that the data-binding runtime looks up by name; it merges the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The runtime finds this class by name, so its name and package must stay as they are.
     */
    DataBinderMapperImpl() {
        addMapper(new com.bratevik.icon.DataBinderMapperImpl());
    }
}
