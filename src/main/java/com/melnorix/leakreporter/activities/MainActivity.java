package com.melnorix.leakreporter.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RatingBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.login.LoginActivity;
import com.melnorix.leakreporter.databinding.ActivityMainBinding;
import com.melnorix.leakreporter.models.User;
import com.melnorix.leakreporter.utils.AppExtKt;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;
import com.melnorix.leakreporter.viewmodels.MainViewModel;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

/**
 * MainActivity
 * Main entry point for the app. Manages bottom navigation, fragment transactions,
 * language/session updates, and welcome animations.
 * Extends BaseViewModelActivity to integrate ViewModel + DataBinding.
 */
public class MainActivity extends BaseViewModelActivity<ActivityMainBinding, MainViewModel> {

    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * Factory method for creating intent to start this activity.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    private boolean isBannerShowing;

    /**
     * Return ViewModel binding configuration.
     */
    @Override
    public ViewModelBindingConfig<MainViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.activity_main, MainViewModel.class);
    }

    /**
     * Handle rating popup logic and initialize welcome animation or restore state.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* --- Rating popup (shown when the countdown reaches 1) --- */
        if(SharedPrefs.getInstance().getPopUp()==1){
            // The count is cleared before showing, so rating or dismissing never shows the popup
            // twice.
            SharedPrefs.getInstance().setPopUp(0);
            DialogUtils.showRatingPopup(this,
                // rate
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // get current rate
                        RatingBar ratingBar = dialog.getCustomView().findViewById(R.id.rating_bar);
                        int progress = ratingBar.getProgress();

                        // A progress of 3 or less counts as a poor rating and opens a mail draft
                        // instead of the store.
                        if (progress <= 3) {
                            // Mail if bad rating
                            Intent intent=new Intent(Intent.ACTION_VIEW);
                            // The subject carries the progress value, for example "SDT rate 2".
                            // The body is left empty.
                            Uri data = Uri.parse("mailto:"+ getString(R.string.contact_international_mail) +
                                    "?subject=SDT " + "rate " + progress + "&body=");
                            intent.setData(data);
                            // Without a mail app there is nothing to open, as with the report
                            // link.
                            try {
                                startActivity(intent);
                            } catch (android.content.ActivityNotFoundException anfe) {
                            }
                        }else{  // Go to store if very good rate

                            // Launch play store if contains results
                            try {
                                // The market scheme needs a store app. Without one,
                                // ActivityNotFoundException falls back to the web page.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.melnorix.leakreporter")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.melnorix.leakreporter")));
                            }
                        }
                    }
                },
                // cancel
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // Cancel restarts the countdown, so the popup returns on the third launch
                        // after this one.
                        SharedPrefs.getInstance().setPopUp(3);
                    }
                });


        }else if (SharedPrefs.getInstance().getPopUp()>1){
            SharedPrefs.getInstance().setPopUp(SharedPrefs.getInstance().getPopUp()-1);
        }

        /* --- Check if a bottom tab position was provided --- */
        if (savedInstanceState != null){
            // The saved value is a bottom bar item id, not an index. -1 means nothing was saved.
            int selectedItemId = savedInstanceState.getInt("position", -1);

            if(selectedItemId != -1){
                // The welcome banner plays only on a fresh start, never when state is restored.
                getBinding().bottomBar.setSelectedItemId(selectedItemId);
            }
        }else {
            // Start welcome animation banner
            animateHelloTextView();
        }
    }

    /* --- Persist selected bottom tab --- */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    @IdRes int selectedItemId = getBinding().bottomBar.getSelectedItemId();
    outState.putInt("position", selectedItemId);
    }

    /* --- Back/nav handling --- */
    /**
     * Override to implement fragment popping via FragNavController.
     */
    @Override
    public void onBackPressed() {
      // Back always goes to the view model's pop and never to super, so only that path decides
      // whether the screen closes.
      popFragment();
    }

    /**
     * Handle Up navigation to pop fragment stack.
     */
    @Override
    public boolean onNavigateUp() {
        // Up drops the whole current stack back to its root, not one level.
        popFragmentStack();
        return true;
    }

    /**
     * Delegate support Up navigation to onNavigateUp.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }

    /* --- Options menu delegation to current fragment --- */
    /**
     * Delegate onCreateOptionsMenu to the current selected fragment
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // True is returned whenever a fragment is current, even if it added no items, so the menu
        // is then always shown.
        Fragment currentFrag = getViewModel().getFragNavController().getCurrentFrag();
            if(currentFrag != null){
                currentFrag.onCreateOptionsMenu(menu, getMenuInflater());
                return true;
            }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Delegate options item selection to the current fragment
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment currentFrag = getViewModel().getFragNavController().getCurrentFrag();
        if(currentFrag != null){
            return currentFrag.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
    /* --- Fragment transaction management --- */
    public void pushFragment(Fragment fragment) {

        // Every push and pop refreshes the Up arrow from the new stack size. For example, root
        // plus one detail gives size 2, so the arrow shows. Root alone gives size 1, so it hides.
        getViewModel().pushFragment(fragment);
        setHomeEnable(getViewModel().getFragNavController().getCurrentStack().size()>1);
        // This makes the newly current fragment rebuild its menu.
        invalidateOptionsMenu(); // recall onPrepareOptionsMenu for fragment
    }

    public void popFragment() {

        getViewModel().popFragment();
        setHomeEnable(getViewModel().getFragNavController().getCurrentStack().size()>1);
        invalidateOptionsMenu(); // recall onPrepareOptionsMenu for fragment
    }

    public void popFragmentStack() {

        getViewModel().resetFragmentStack();
        setHomeEnable(getViewModel().getFragNavController().getCurrentStack().size()>1);
        invalidateOptionsMenu(); // recall onPrepareOptionsMenu for fragment
    }
    /* --- Tab navigation methods --- */
    public void closeApplication() {
        finish();
    }

    public void setTitle(String newTitle) {
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(newTitle);
        }
    }

    /**
     * Only the action bar title changes. The activity's own title is left as it is.
     */
    @Override
    public void setTitle(int newTitle) {
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(getString(newTitle));
        }
    }

    /**
     * The Boolean is unboxed, so a null argument throws.
     */
    public void setHomeEnable(Boolean isHomeEnable){
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeEnable);
        }
    }
/************************** End Tab fragment transaction helpers *************************************/

    /**
     * Direct logout (without confirmation)
     */
    public void directLogout() {
        // Reset user Infos
        SharedPrefs.getInstance().resetAuthentificationData();

        // Delete Realm DB and reset all sync data
        RealmHelper.getInstance().cleanDB();

        // Close MainActivity and go back to Login Activity
        getActivity().startActivity(LoginActivity.newIntent(getContext()));
        // finish() comes after starting the login screen, so Back cannot return to this screen.
        getActivity().finish();
    }

    /* --- Logout handling (with confirmation if unsynced items exist) --- */
    public void logoutUser() {
        logoutUser(true);
    }

    /**
     * Confirm logout with option to warn about unsynced data
     * Show confirm dialog
     */
    public void logoutUser(Boolean showConfirm) {
        // One callback serves both dialogs and the unconfirmed path. Unlike directLogout, it also
        // resets the last sync date to 0.
        MaterialDialog.SingleButtonCallback callBack = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Reset user Infos
                SharedPrefs.getInstance().resetAuthentificationData();

                // Delete Realm DB and reset all sync data
                RealmHelper.getInstance().cleanDB();

                // Reset last sync date
                SharedPrefs.getInstance().setLastSyncDate(0);

                // Close MainActivity and go back to Login Activity
                getActivity().startActivity(LoginActivity.newIntent(getContext()));
                getActivity().finish();
            }
        };

        // Confirm that user want to logout from application
        if (showConfirm) {
            // Show dialog
            if (RealmHelper.getInstance().hasUnUploadThings()){
                // Logout with unsynced objects warning
                new MaterialDialog.Builder(this)
                        .title(R.string.action_logout)
                        .content(R.string.logout_content_unsync)
                        .positiveText(R.string.general_yes)
                        .negativeText(R.string.general_no)
                        .onPositive(callBack)
                        .show();
            } else {
                // Classic logout (no unsynced objects warning)
                new MaterialDialog.Builder(this)
                        .title(R.string.action_logout)
                        .content(R.string.logout_content)
                        .positiveText(R.string.general_yes)
                        .negativeText(R.string.general_no)
                        .onPositive(callBack)
                        .show();
            }
        } else {
            // The dialog and action arrive as null here. The callback must keep ignoring both.
            callBack.onClick(null, null);
        }
    }

    /* --- Language update trigger --- */
    /**
     * Restart/recreate the activity to apply language changes
     */
    public void languageHasBeenUpdated() {
        // The new instance goes through attachBaseContext again and picks up the new language. It
        // is created with saved state, so the tab is restored and the banner does not replay.
        recreate();

    }

    /**
     * Log inset changes.
     */
    @Override
    protected void applyInsets(Insets systemBarInsets) {
        Log.d(MainActivity.class.getSimpleName(), "applyInsets");
    }

    /* --- 'Hello' banner animation at startup --- */
    /**
     * Animate a welcome message (slides down, auto-hides after delay).
     */
    private void animateHelloTextView() {
        // Hello nickname text
        String helloText = getString(R.string.hello);
        // Without a user, only the greeting is shown. With a user and no nickname, a null first or
        // last name is written out as the text "null".
        User currentUser = RealmHelper.getInstance().getCurrentUser();
        if(currentUser != null){
            if(currentUser.getNickname() != null) helloText = helloText + " " + currentUser.getNickname();
            else helloText = helloText + " " + currentUser.getFirstName() + " " + currentUser.getLastName();
        }
        getBinding().hello.setText(helloText);

        // Read text view height once it has been laid out
        getBinding().hello.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every pass. Height is 0 until the banner is measured, and
                // the flag limits the animation to one start.
                int height = getBinding().hello.getHeight();
                if (height > 0 && !isBannerShowing) {
                    isBannerShowing = true;
                    // Set it in post block
                    getBinding().hello.post(() -> {
                        // Translate the textview out of the screen by setting its height to y minus
                        getBinding().hello.setTranslationY(-height);
                        // Set translation y to 0 in 500ms and then after delay translate back to y minus height again
                        getBinding().hello.animate()
                                .translationY(0f)
                                .setDuration(500)
                                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float yValue = getBinding().hello.getTranslationY();
                                        Log.d("Animation y value = ", "" + yValue);
                                        // Set padding top of fragment content according the text view animation value
                                        AppExtKt.updatePaddingTop(getBinding().fragmentContent, (int)yValue+height);
                                    }
                                })
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // The banner is made visible only when the slide-in
                                        // starts, so it never appears at its laid-out spot first.
                                        getBinding().hello.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Translate back after delay
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                getBinding().hello.animate()
                                                        .translationY(-height)
                                                        .setDuration(500)
                                                        .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                            @Override
                                                            public void onAnimationUpdate(ValueAnimator animation) {
                                                                float yValue = getBinding().hello.getTranslationY();
                                                                Log.d("Animation y value = ", "" + yValue);
                                                                // Set padding top of fragment content according the text view animation value
                                                                AppExtKt.updatePaddingTop(getBinding().fragmentContent,(int)yValue+height);
                                                            }
                                                        })
                                                        .setListener(new Animator.AnimatorListener() {
                                                            @Override
                                                            public void onAnimationStart(Animator animation) {}

                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                // By now the translation is back to -height, so the
                                                                // padding is 0 when the banner is removed.
                                                                getBinding().hello.setVisibility(View.GONE);
                                                            }

                                                            @Override
                                                            public void onAnimationCancel(Animator animation) {}

                                                            @Override
                                                            public void onAnimationRepeat(Animator animation) {}
                                                        })
                                                        .start();
                                            }
                                        }, 4000);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                })
                                .start();
                    });
                } else if(isBannerShowing){
                    // The listener is removed on the layout pass after the animation starts, not
                    // on the one that starts it.
                    getBinding().hello.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
