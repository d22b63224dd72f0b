package cz.garberix.jakub.viewmodelbinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.ViewDataBinding;

/**
 * An implementation of {@link AppCompatActivity} with {@link ViewInterface} for an MVVM Activity
 * with a generated Binding class.
 */
public abstract class ViewModelActivity<T extends ViewDataBinding, S extends ViewModel<T>> extends AppCompatActivity implements ViewInterface<T, S> {

    @NonNull
    private final ViewModelBindingHelper<S, T> mViewModelBindingHelper = new ViewModelBindingHelper<>();
    protected boolean isLightStatusBar = false;
    protected boolean updatePaddingBottom = true;
    protected boolean updatePaddingTop = true;

    @Override
    @CallSuper
    public void onDestroy() {
        // The helper is released before the activity's own teardown.
        mViewModelBindingHelper.onDestroy(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * @return {@link ViewModel} associated with this Activity
     */
    public S getViewModel() {
        return mViewModelBindingHelper.getViewModel();
    }

    @Override
    public T getBinding() {
        return mViewModelBindingHelper.getBinding();
    }

    @Override
    public Bundle getBundle() {
        // Without an intent there are no arguments, so null is returned.
        if (getIntent() == null) return null;
        return getIntent().getExtras();
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The helper writes its state into outState before super saves the rest.
        mViewModelBindingHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    // Draws edge-to-edge and pads the content view by the system bar insets
    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before the layout is set, so content draws behind the system bars. The inset
        // listener then pads it clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);
        mViewModelBindingHelper.onCreate(this, savedInstanceState);
        // isLightStatusBar is read only here, so a subclass must set it before this onCreate runs.
        applyWindowInsets();
    }

    // Applies the top and bottom insets as padding of the view from getViewForInsetsPadding()
    protected void applyInsets(Insets insets) {
        View viewForInsetsPadding = getViewForInsetsPadding();
        int paddingTop = viewForInsetsPadding.getPaddingTop();
        // The flags are read on each inset dispatch. With a flag off, that side keeps its current
        // padding.
        if (updatePaddingTop) {
            paddingTop = insets.top;
        }
        int paddingBottom = viewForInsetsPadding.getPaddingBottom();
        if (updatePaddingBottom) {
            paddingBottom = insets.bottom;
        }
        viewForInsetsPadding.setPadding(
                viewForInsetsPadding.getPaddingLeft(),
                paddingTop,
                viewForInsetsPadding.getPaddingRight(),
                paddingBottom
        );
    }

    /**
     * @return the view that will have the insets applied as padding.
     */
    protected View getViewForInsetsPadding() {
        // An override must return a non-null view, because its padding is read and a listener is
        // attached to it.
        return findViewById(android.R.id.content);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        // The helper resumes after the activity, and on pause it likewise follows super.
        mViewModelBindingHelper.onResume();
    }

    protected void applyWindowInsets() {
        // Set the light status bar
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(
                getWindow(), getWindow().getDecorView()
        );
        windowInsetsController.setAppearanceLightStatusBars(isLightStatusBar);
        ViewCompat.setOnApplyWindowInsetsListener(getViewForInsetsPadding(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
                // This takes the larger of the bar and cutout insets on each side, so content also
                // clears a notch.
                Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                applyInsets(systemBarInsets);
                // Insets are not consumed, so descendant views still receive them
                return insets;
            }
        });
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        mViewModelBindingHelper.onPause();
    }

    @Override
    @NonNull
    public Activity getActivity() {
        return this;
    }
}
