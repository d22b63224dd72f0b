/*
 * Shows the campaign tutorial text and closes on the back arrow, the Got it button or the done
 * menu item, returning no result. The bottom window inset is added as padding to the scroll view
 * so the last lines stay visible.
 */
package com.melnorix.leakreporter.activities.campaign;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.BaseViewModelActivity;
import com.melnorix.leakreporter.databinding.ActivityAddCampaignHelpBinding;
import com.melnorix.leakreporter.utils.AppExtKt;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

public class AddCampaignHelpActivity extends BaseViewModelActivity<ActivityAddCampaignHelpBinding, AddCampaignHelpViewModel>  {

    public static Intent newIntent(Context context){
        return new Intent(context, AddCampaignHelpActivity.class);
    }

    @Override
    public ViewModelBindingConfig<AddCampaignHelpViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.activity_add_campaign_help, AddCampaignHelpViewModel.class);
    }


    /**
     * The toolbar and button setup runs in onResume rather than onCreate, so it repeats on every
     * return to the screen; each repeat just replaces the same listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setSupportActionBar(getBinding().toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBinding().toolbar.setNavigationOnClickListener((v) -> finish());
        setTitle(R.string.title_add_campaign_help);

        getBinding().buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_campaign, menu);
        return true;
    }

    /**
     * Reuses the add-campaign menu, but here its done item only closes the tutorial.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void applyInsets(Insets insets) {
        // Pads the bottom of the scroll view by the bottom inset so the text can scroll clear of
        // the system bars.
        AppExtKt.updatePaddingBottom(getBinding().scrollView, insets.bottom);

    }

}
