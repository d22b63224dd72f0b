package cz.garberix.jakub.viewmodelbinding;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * What a {@link ViewInterface} host is built from: its binding layout and the class of its
 * {@link ViewModel}, created with its no-argument constructor.
 */
public class ViewModelBindingConfig<S extends ViewModel> {

    @LayoutRes
    private final int mLayoutResource;
    @NonNull
    private final Class<S> mViewModelClass;

    public ViewModelBindingConfig(@LayoutRes int layoutResource, @NonNull Class<S> viewModelClass) {
        mLayoutResource = layoutResource;
        mViewModelClass = viewModelClass;
    }

    @LayoutRes
    public int getLayoutResource() {
        return mLayoutResource;
    }

    @NonNull
    public Class<S> getViewModelClass() {
        return mViewModelClass;
    }
}
