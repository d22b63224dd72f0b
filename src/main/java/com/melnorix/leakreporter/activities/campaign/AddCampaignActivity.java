/*
 * Hosts the form for creating a campaign, bound to AddCampaignViewModel through the layout named
 * in the binding config. onCreate seeds the bound Campaign with the first entry of the
 * units-title, currency and metric-formula arrays, which matches the metric defaults the view
 * model applies on attach. It opens the help screen by itself only the first time. The toolbar's
 * done action hands submission to the view model's postCampaign, which closes this activity when
 * it succeeds.
 */
package com.melnorix.leakreporter.activities.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.Insets;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.BaseViewModelActivity;
import com.melnorix.leakreporter.databinding.ActivityAddCampaignBinding;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

/**
 * An activity representing the screen for adding campaign.
 */
public class AddCampaignActivity extends BaseViewModelActivity<ActivityAddCampaignBinding, AddCampaignViewModel> {


    /**
     * Builds the explicit intent callers use to open this screen; it carries no extras.
     */
    public static Intent newIntent(final Context context){
        return new Intent(context, AddCampaignActivity.class);
    }

    @Override
    public ViewModelBindingConfig<AddCampaignViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.activity_add_campaign, AddCampaignViewModel.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getBinding().toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBinding().toolbar.setNavigationOnClickListener((v) -> finish());
        // The campaign starts in the metric state: each field takes index 0 of its array, so the
        // form and the view model's defaults agree before the user picks anything.
        Campaign campaign = new Campaign();
        campaign.setMetric(getResources().getStringArray(R.array.units_title)[0]);
        campaign.setDevise(getResources().getStringArray(R.array.devises)[0]);
        campaign.setUnity(getResources().getStringArray(R.array.formulas_metric_value)[0]);
        getBinding().setCampaign(campaign);
        setTitle(getString(R.string.title_add_campaign));

        // The flag is set before help is launched, so later visits skip the tutorial even if the
        // user leaves it at once.
        if(!SharedPrefs.getInstance().getCampaingHelpGiven()){
            SharedPrefs.getInstance().setCampaingHelpGiven(true);
            startActivity(AddCampaignHelpActivity.newIntent(this));
        }

        VectorDrawableCompat drawableIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_help, null);
        getBinding().buttonHelp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableIcon, null);
        getBinding().buttonHelp.setCompoundDrawablePadding(10);
        // The power hint embeds the first unit, the same default the view model keeps until
        // another unit is chosen.
        String unit = getResources().getStringArray(R.array.units)[0];
        String power = String.format(getString(R.string.campaign_power),unit);
        getBinding().tilPower.setHint(power);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_campaign, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The done item submits through the view model, which leaves the screen open when input
        // fails to parse and closes it itself on success.
        if (id == R.id.action_done) {
            getViewModel().postCampaign();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Left empty, so window insets are not applied to this screen's views.
     */
    @Override
    protected void applyInsets(Insets insets) {

    }
}
