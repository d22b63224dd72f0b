// Stand-in for the androidx data-binding runtime (not served by the registry): the entry points
// the generated bindings and the view-model helper call. The data-binding compiler would generate
// a merged mapper for the app; here the app's own com.melnorix.leakreporter.DataBinderMapperImpl
// is loaded by name.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates binding layouts and returns their generated bindings.
 */
public class DataBindingUtil {

    private static final String APP_MAPPER_CLASS = "com.melnorix.leakreporter.DataBinderMapperImpl";

    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    /**
     * @return the component bindings use when none is passed; null, as the app sets none
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Sets the layout as the activity's content and returns its binding.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /**
     * Inflates the layout and binds it. When it is attached to parent, the root it added (the last
     * child: no layout of this app has several roots) is bound.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * @return the binding of a layout root: the one already made for it, or a new one
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    /**
     * The app's mapper, which knows every binding layout (the library mappers it lists in
     * collectDependencies() know none).
     */
    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName(APP_MAPPER_CLASS).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + APP_MAPPER_CLASS, e);
            }
        }
        return sMapper;
    }
}
