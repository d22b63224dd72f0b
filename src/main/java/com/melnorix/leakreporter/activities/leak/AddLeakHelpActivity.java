/*
 * Static help page for adding a leak, with three ways out that all just finish: the toolbar's up
 * arrow, the "got it" button and the done menu item. The toolbar and listeners are set in
 * onResume, so they are applied again each time the screen returns to the foreground. The bottom
 * window inset pads the scroll view.
 */
package com.melnorix.leakreporter.activities.leak;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.BaseViewModelActivity;
import com.melnorix.leakreporter.databinding.ActivityAddLeakHelpBinding;
import com.melnorix.leakreporter.utils.AppExtKt;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

public class AddLeakHelpActivity extends BaseViewModelActivity<ActivityAddLeakHelpBinding, AddLeakHelpViewModel> {

    public static Intent newIntent(Context context) {
        return new Intent(context, AddLeakHelpActivity.class);
    }

    @Override
    public ViewModelBindingConfig<AddLeakHelpViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.activity_add_leak_help, AddLeakHelpViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setSupportActionBar(getBinding().toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBinding().toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(R.string.title_add_leak_help);

        getBinding().buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the add-leak menu; only action_done is handled here, and it closes the page.
        this.getMenuInflater().inflate(R.menu.menu_add_leak, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void applyInsets(Insets insets) {
        // Only the bottom inset is applied, so the end of the content can scroll clear of the
        // navigation bar.
        AppExtKt.updatePaddingBottom(getBinding().scrollView, insets.bottom);
    }
}
