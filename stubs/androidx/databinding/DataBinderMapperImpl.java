// Stand-in for the app-level mapper that the databinding compiler generates (no compiler runs here).
package androidx.databinding;

/**
 * The app's mapper: the main module's mapper and, through it, every library mapper it depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new yiqi.bazi.DataBinderMapperImpl());
    }
}
