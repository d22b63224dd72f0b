/*
 * Shows the terms of service in a screen whose toolbar up arrow closes it. When it is launched
 * with the "forced" extra set to true, it also offers a done action: choosing it records
 * acceptance in SharedPrefs and starts the login screen. The layout and TOSViewModel come from
 * getViewModelBindingConfig, and the view model loads the terms text. onCreateOptionsMenu depends
 * on isForced, which onCreate reads from the launch intent.
 */
package com.melnorix.leakreporter.activities.tos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.BaseViewModelActivity;
import com.melnorix.leakreporter.activities.login.LoginActivity;
import com.melnorix.leakreporter.databinding.ActivityTosBinding;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

public class TOSActivity extends BaseViewModelActivity<ActivityTosBinding, TOSViewModel> {

    /**
     * Stays false when there is no intent or the extra is absent, so such a launch shows no done
     * action.
     */
    private boolean isForced = false;

    /**
     * The "forced" key must match the one read in onCreate, or the flag is silently lost.
     */
    public static Intent newIntent(Context context, boolean forced) {
        Intent intent = new Intent(context, TOSActivity.class);
        intent.putExtra("forced", forced);
        return intent;
    }

    @Override
    public ViewModelBindingConfig<TOSViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.activity_tos, TOSViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getBinding().toolbar);
        setTitle(getString(R.string.title_tos));
        // The action bar is non-null here because the toolbar was just installed as the support
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            isForced = getIntent().getBooleanExtra("forced", false);
        }
    }

    @Override
    protected void applyInsets(Insets insets) {
        // not needed here
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu from being shown, so only a forced launch can record
        // acceptance.
        if (!isForced) {
            return false;
        }

        getMenuInflater().inflate(R.menu.menu_tos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            // Acceptance is stored before the login screen starts, so it is saved even if that
            // screen is left at once.
            SharedPrefs.getInstance().setAcceptTOS(true);
            startActivity(LoginActivity.newIntent(this));
            return true;
        }

        // Any item other than done, including the home item, goes to the base handling.
        return super.onOptionsItemSelected(item);
    }
}
