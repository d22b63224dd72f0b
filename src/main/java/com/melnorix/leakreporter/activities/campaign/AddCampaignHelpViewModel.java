/*
 * Fills the tutorial screen's text view once the view model is created, joining four tutorial
 * strings with a blank line after each one, including the last.
 */
package com.melnorix.leakreporter.activities.campaign;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.databinding.ActivityAddCampaignHelpBinding;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

public class AddCampaignHelpViewModel extends ViewModel<ActivityAddCampaignHelpBinding> {

    @Override
    public void onViewModelCreated() {
        super.onViewModelCreated();

        getBinding().infoTextView.setText(String.format("%s\n\n%s\n\n%s\n\n%s\n\n",
                getString(R.string.create_campaign_tutorial_fiveline),
                getString(R.string.create_campaign_tutorial_sixline),
                getString(R.string.create_campaign_tutorial_sevenline),
                getString(R.string.create_campaign_tutorial_eightline)
        ));
    }

}
