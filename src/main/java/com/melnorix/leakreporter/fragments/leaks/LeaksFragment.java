/*
 * Shows the leaks of one campaign in a list, driven by a view model that holds the adapter, the
 * campaign and the tutorial overlay. The campaign ID comes from saved state or else from the
 * arguments set by newInstance, and it is saved again in onSaveInstanceState. The list is reloaded
 * from the local database by that ID in onCreate, onResume, after a sync, after a delete and on
 * return from the add screen. The options menu runs a full sync behind a loading dialog, and a
 * long press on a row offers edit or delete, where delete calls the server before removing local
 * rows. The view model calls back into showLeak, showLeakOptions and createLeak through the
 * fragment reference set in onCreate.
 */
package com.melnorix.leakreporter.fragments.leaks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.leak.AddLeakActivity;
import com.melnorix.leakreporter.databinding.FragmentLeaksBinding;
import com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsFragment;
import com.melnorix.leakreporter.interfaces.ExecutorTaskCallback;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.network.ApiRetriever;
import com.melnorix.leakreporter.network.ResponseCallback;
import com.melnorix.leakreporter.utils.AppUtils;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.RealmHelper;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;
import cz.garberix.jakub.viewmodelbinding.ViewModelFragment;

import io.realm.RealmResults;

public class LeaksFragment extends ViewModelFragment<FragmentLeaksBinding,LeaksViewModel> {

    /**
     * Request code passed to startActivityForResult in createLeak and matched in onActivityResult
     * to reload the list and recheck the tutorial.
     */
    public static final int ADD_LEAK_REQUEST_CODE = 10;

    // -113 marks a campaign ID that has not been set
    private long campaignID = -113;

    @Override
    public ViewModelBindingConfig<LeaksViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<LeaksViewModel>(R.layout.fragment_leaks, LeaksViewModel.class);
    }

    /**
     * Stores the ID in the arguments under "campaignID"; putLong takes a primitive, so the Long is
     * unboxed and must not be null.
     */
    public static LeaksFragment newInstance(Long campaignID){
        Bundle bundle = new Bundle();
        bundle.putLong("campaignID",campaignID);
        LeaksFragment leaksFragment = new LeaksFragment();
        leaksFragment.setArguments(bundle);
        return leaksFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back reference is set first, since the view model's click handlers forward to the
        // fragment and do nothing while it is null.
        getViewModel().fragment = this;
        // Saved state takes priority over the arguments; -113 is the fallback when the key is
        // absent, which then falls through to the arguments below.
        if (savedInstanceState != null){
            campaignID = savedInstanceState.getLong("campaignID",-113);
        }

        if (campaignID == -113){
            if (getArguments() != null){
                // getLong without a default yields 0 when the key is missing, so a fragment built
                // without newInstance ends up with ID 0 rather than -113.
                campaignID = getArguments().getLong("campaignID");
            }
        }

        if (campaignID != -113) {
            // When no campaign is found, the view model's campaign stays unset and nothing is
            // loaded here.
            Campaign campaign = Campaign.getCampaignForID(campaignID);
            if (campaign != null) {
                getViewModel().campaign = campaign;
                // The adapter is only given the campaign when it has a leak collection, yet
                // refreshWithObjects is called either way with whatever getLeaks returns.
                if (campaign.getLeaks() != null){
                    getViewModel().recyclerAdapter.setCampaign(campaign);
                }
                getViewModel().recyclerAdapter.refreshWithObjects(campaign.getLeaks());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("ITWLog", "onStopLeaks: ");
        // Stops the tutorial loop: the view model clears its pending callbacks and blocks the
        // animation from rescheduling.
        getViewModel().onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads by ID on every resume, so changes made in the edit screen, which showLeakOptions
        // starts without a result code, show up on return.
        if (campaignID != -113 && getViewModel().recyclerAdapter != null){
            RealmResults<Leak> leaks = Leak.getLeaksForCampaignID(campaignID);
            getViewModel().recyclerAdapter.refreshWithObjects(leaks);
        }
        // The title depends on the campaign found in onCreate, so it is only set when that lookup
        // succeeded.
        if (getActivity() instanceof MainActivity && getViewModel().campaign != null){
            ((MainActivity)getActivity()).setTitle(getViewModel().campaign.getName());
            ((MainActivity)getActivity()).setHomeEnable(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("campaignID",campaignID);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_leaks, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sync action is handled here; any other item goes to the superclass.
        switch(item.getItemId()){
            case R.id.action_sync:
                // Without a connection no request is made and only an error dialog appears.
                if (AppUtils.hasInternetConnection(getContext())) {
                    final MaterialDialog materialDialog = DialogUtils.loadingDialog(getContext(), R.string.general_sync);
                    // The loading dialog is dismissed on success and again when the executor
                    // reports all tasks finished, so it closes even when the success callback
                    // returns early.
                    ApiRetriever.getInstance().syncAll(materialDialog, new ResponseCallback() {
                        @Override
                        public void onSuccess(String response, int responseCode) {
                            super.onSuccess(response, responseCode);
                            // The response can arrive after the user left the screen; these checks
                            // keep getString, getActivity and the binding from being used on a
                            // detached fragment.
                            if (isAdded() && getBinding() != null) {
                                if (getViewModel() != null && getViewModel().recyclerAdapter != null && getBinding() != null && getBinding().recyclerView != null) {
                                    getViewModel().recyclerAdapter.refreshWithObjects(Leak.getLeaksForCampaignID(campaignID));
                                }
                                materialDialog.dismiss();
                                // The success dialog's second button opens the reports page in a
                                // browser; when no app can handle the intent,
                                // ActivityNotFoundException is swallowed and nothing happens.
                                DialogUtils.showSimpleDialog(getActivity(),getString(R.string.success),getString(R.string.view_cms),getString(R.string.general_ok),getString(R.string.view_report), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://reports.example"));
                                        try {
                                            getActivity().startActivity(intent);
                                        }
                                        catch (ActivityNotFoundException e){}
                                    }
                                });
                            }
                        }
                    }, new ExecutorTaskCallback() {
                        @Override
                        public void onTasksFinished() {
                            materialDialog.dismiss();
                        }
                    });
                }
                else{
                    DialogUtils.showErrorDialog(getContext(),R.string.error_no_connexion);
                }
                // The sync item counts as handled even when offline.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLeak(Leak leak) {
        if (getActivity() instanceof MainActivity) {
            LeakDetailsFragment fragment = LeakDetailsFragment.newInstance(leak);
            ((MainActivity) getActivity()).pushFragment(fragment);
        }
    }

    /**
     * Item 0 of the leak actions opens the edit screen for this leak; any other index asks for
     * confirmation and then deletes it. Always returns true, so the long press is consumed.
     */
    public boolean showLeakOptions(final Leak leak) {
        new MaterialDialog.Builder(getContext())
                .items(R.array.leak_actions)
                .canceledOnTouchOutside(true)
                .alwaysCallSingleChoiceCallback()
                .autoDismiss(true)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            // Started without a request code, so the list refresh for edits relies
                            // on onResume.
                            getActivity().startActivity(AddLeakActivity.newIntent(getContext(), campaignID, leak));
                        } else {
                            DialogUtils.showSimpleDialog(getActivity(), getString(R.string.sure_cancel_leak), new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    final MaterialDialog progress = DialogUtils.loadingDialog(getContext(), R.string.general_sync);
                                    // Local data is removed only after the server reports success:
                                    // unsent images first, then the leak row, then the list is
                                    // reloaded by campaign ID.
                                    ApiRetriever.getInstance().deleteLeak(leak, new ResponseCallback() {
                                        @Override
                                        public void onSuccess(String response, int responseCode) {
                                            super.onSuccess(response, responseCode);
                                            RealmHelper.getInstance().deleteUnsendImagesForLeak(null, leak);
                                            RealmHelper.getInstance().deleteLeakForID((long) leak.getId());
                                            if (campaignID != -113 && getViewModel().recyclerAdapter != null) {
                                                getViewModel().recyclerAdapter.refreshWithObjects(Leak.getLeaksForCampaignID(campaignID));
                                            }
                                        }

                                        @Override
                                        public void onAnyResponse() {
                                            super.onAnyResponse();
                                            progress.dismiss();
                                        }

                                        @Override
                                        public void onFailure(String response, int responseCode) {
                                            super.onFailure(response, responseCode);
                                            // The user may have left the screen: the error dialog
                                            // needs an attached fragment, as on a sync.
                                            if (!isAdded()) return;
                                            // A parsed code other than -1 shows the server's
                                            // message; -1 falls back to the generic unknown-error
                                            // text.
                                            SDTError error = new SDTError(response);
                                            if (error.code != -1) {
                                                DialogUtils.showErrorDialog(getContext(), error.message);
                                            } else {
                                                DialogUtils.showErrorDialog(getContext(), R.string.error_unknown);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        // Returning false leaves no choice marked as selected; autoDismiss still
                        // closes the dialog after the tap.
                        return false;
                    }
                })
                .btnSelector(0)
                .show();
        return true;
    }

    public void createLeak(){
        // Passes null for the leak, where the edit path in showLeakOptions passes the selected
        // one.
        startActivityForResult(AddLeakActivity.newIntent(getContext(),campaignID,null),ADD_LEAK_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded and the tutorial rechecked for this request code whatever the
        // result code, so a cancelled add also refreshes.
        switch (requestCode){
            case ADD_LEAK_REQUEST_CODE:
                getViewModel().recyclerAdapter.refreshWithObjects(Leak.getLeaksForCampaignID(campaignID));
                getViewModel().checkTutorial();
        }
    }
}
