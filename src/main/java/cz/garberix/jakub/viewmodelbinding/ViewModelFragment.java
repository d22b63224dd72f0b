package cz.garberix.jakub.viewmodelbinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * An implementation of {@link Fragment} with {@link ViewInterface} for an MVVM Fragment with a
 * generated Binding class. The binding is made in onCreate and its root is the fragment's view
 * each time the view is created.
 */
public abstract class ViewModelFragment<T extends ViewDataBinding, S extends ViewModel<T>> extends Fragment implements ViewInterface<T, S> {

    @NonNull
    private final ViewModelBindingHelper<S, T> mViewModelBindingHelper = new ViewModelBindingHelper<>();

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModelBindingHelper.onCreate(this, savedInstanceState);
    }

    /**
     * Returns the root of the binding made in onCreate. When the fragment's view is created again
     * (after a detach), the same root is returned, taken off the parent it may still have.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        T binding = getBinding();
        if (binding == null) {
            return null;
        }
        View root = binding.getRoot();
        ViewParent parent = root.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(root);
        }
        return root;
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        mViewModelBindingHelper.onResume();
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        mViewModelBindingHelper.onPause();
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(@NonNull Bundle outState) {
        mViewModelBindingHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        mViewModelBindingHelper.onDestroy(this);
        super.onDestroy();
    }

    /**
     * @return {@link ViewModel} associated with this Fragment
     */
    public S getViewModel() {
        return mViewModelBindingHelper.getViewModel();
    }

    @Override
    public T getBinding() {
        return mViewModelBindingHelper.getBinding();
    }

    /**
     * @return the fragment's arguments
     */
    @Override
    public Bundle getBundle() {
        return getArguments();
    }
}
