package cz.garberix.jakub.viewmodelbinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

/**
 * View model of one screen, bound to its layout as the variable viewModel. It is kept across
 * the recreation of its host, so the host's view is attached to it for each host instance and
 * detached when that instance is destroyed. Between the two, getBinding, getActivity and
 * getContext return the current ones; otherwise they return null.
 */
public abstract class ViewModel<T extends ViewDataBinding> extends BaseObservable {

    @Nullable
    private ViewInterface<T, ?> mView;
    @Nullable
    private T mBinding;

    /**
     * Called once, when the view model is created, after its first view is attached and bound but
     * before onViewAttached(true).
     */
    @CallSuper
    public void onViewModelCreated() {
    }

    /**
     * Called after each view is attached and bound.
     *
     * @param firstAttach true for the first view of this view model, false for the views of
     *                    recreated hosts
     */
    @CallSuper
    public void onViewAttached(boolean firstAttach) {
    }

    @CallSuper
    public void onResume() {
    }

    @CallSuper
    public void onPause() {
    }

    void attachView(ViewInterface<T, ?> view, T binding) {
        mView = view;
        mBinding = binding;
    }

    void detachView() {
        mView = null;
        mBinding = null;
    }

    public boolean hasViewAttached() {
        return mView != null;
    }

    @Nullable
    public T getBinding() {
        return mBinding;
    }

    @Nullable
    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    @Nullable
    public Context getContext() {
        return mView == null ? null : mView.getContext();
    }

    @Nullable
    public Resources getResources() {
        Context context = getContext();
        return context == null ? null : context.getResources();
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Runs action on the main thread: at once when called there, otherwise posted to it. Works
     * whether or not a view is attached.
     */
    public void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
