// Stand-in for the androidx data-binding runtime (not served by the registry): the base class of
// the app's com.melnorix.leakreporter.DataBinderMapperImpl and of the base-adapters mapper, with
// the members that DataBinderMapperImpl overrides.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its generated binding. DataBindingUtil asks the app's mapper, which
 * knows every binding layout.
 */
public abstract class DataBinderMapper {

    /**
     * @return the binding for the layout whose root is view, or null if the layout is not known
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /**
     * @return the binding for a layout inflated into several root views, or null
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /**
     * @return the layout id for a root tag such as "layout/activity_main_0", or 0
     */
    public abstract int getLayoutId(String tag);

    /**
     * @return the name of a BR id, or null
     */
    public abstract String convertBrIdToString(int id);

    /**
     * @return the mappers of the libraries this module depends on; none by default
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
