/*
 * The app-level mapper that the data binding compiler generates into the app: the app module's mapper and,
 * through its collectDependencies, those of every module it uses. DataBindingUtil loads it by this name.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solmevan.complete.DataBinderMapperImpl());
    }
}
