package cz.garberix.jakub.viewmodelbinding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.melnorix.leakreporter.BR;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Does the view-model work of a {@link ViewInterface} host (ViewModelActivity,
 * ViewModelFragment), which forwards its lifecycle calls here. The view model is kept in a static
 * store under an id that the host's saved state carries, so a recreated host gets the same view
 * model back.
 */
public class ViewModelBindingHelper<S extends ViewModel<T>, T extends ViewDataBinding> {

    // Namespaced so that it cannot meet the hosts' own keys in the same Bundle.
    private static final String STATE_VIEW_MODEL_ID = "cz.garberix.jakub.viewmodelbinding.ViewModelBindingHelper.viewModelId";

    // Used on the main thread only, as are all lifecycle calls.
    private static final Map<String, ViewModel<?>> sViewModels = new HashMap<>();

    @Nullable
    private String mViewModelId;
    @Nullable
    private S mViewModel;
    @Nullable
    private T mBinding;

    /**
     * Gets the view model (the saved one, or a new one), inflates the layout, binds the view
     * model to it as viewModel, and then calls onViewModelCreated (new view model only) and
     * onViewAttached. An activity gets the layout as its content view; a fragment returns it from
     * onCreateView.
     */
    @SuppressWarnings("unchecked")
    public void onCreate(@NonNull ViewInterface<T, S> view, @Nullable Bundle savedInstanceState) {
        ViewModelBindingConfig<S> config = view.getViewModelBindingConfig();

        String viewModelId = savedInstanceState == null ? null : savedInstanceState.getString(STATE_VIEW_MODEL_ID);
        S viewModel = viewModelId == null ? null : (S) sViewModels.get(viewModelId);
        boolean firstAttach = viewModel == null;
        if (firstAttach) {
            viewModelId = UUID.randomUUID().toString();
            viewModel = newViewModel(config.getViewModelClass());
            sViewModels.put(viewModelId, viewModel);
        }
        mViewModelId = viewModelId;
        mViewModel = viewModel;

        T binding;
        if (view instanceof Activity) {
            binding = DataBindingUtil.setContentView((Activity) view, config.getLayoutResource());
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), config.getLayoutResource(), null, false);
        }
        if (binding == null) {
            throw new IllegalStateException("The layout of " + view.getClass().getName() + " is not a binding layout");
        }
        mBinding = binding;

        viewModel.attachView(view, binding);
        binding.setVariable(BR.viewModel, viewModel);
        binding.executePendingBindings();

        if (firstAttach) {
            viewModel.onViewModelCreated();
        }
        viewModel.onViewAttached(firstAttach);
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mViewModelId != null) {
            outState.putString(STATE_VIEW_MODEL_ID, mViewModelId);
        }
    }

    public void onResume() {
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    public void onPause() {
        if (mViewModel != null) {
            mViewModel.onPause();
        }
    }

    /**
     * Detaches the host's view from the view model. The view model leaves the store when the host
     * goes for good: a finishing activity that is not being recreated, or a removed fragment (or
     * one whose activity goes for good).
     */
    public void onDestroy(@NonNull ViewInterface<T, S> view) {
        if (mViewModel == null) {
            return;
        }
        if (mBinding != null) {
            // Stops the binding from watching the view model, which outlives it.
            mBinding.setVariable(BR.viewModel, null);
            mBinding = null;
        }
        mViewModel.detachView();
        if (isGoneForGood(view)) {
            sViewModels.remove(mViewModelId);
        }
    }

    private static boolean isGoneForGood(ViewInterface<?, ?> view) {
        if (view instanceof Fragment && ((Fragment) view).isRemoving()) {
            return true;
        }
        Activity activity = view.getActivity();
        return activity == null || (activity.isFinishing() && !activity.isChangingConfigurations());
    }

    @Nullable
    public S getViewModel() {
        return mViewModel;
    }

    @Nullable
    public T getBinding() {
        return mBinding;
    }

    private static <S> S newViewModel(Class<S> viewModelClass) {
        try {
            return viewModelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + viewModelClass.getName(), e);
        }
    }
}
