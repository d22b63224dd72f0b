/*
 * Lists the active campaigns and handles the actions on them. On creation it syncs campaigns and
 * leaks with the server when a connection exists and SDT.DEBUG is false. On each resume it reloads
 * the list from Campaign.getActiveCampaign(). CampaignsViewModel calls back into this fragment for
 * row taps, long presses and the add button, using the reference stored in onCreate. A long press
 * opens an options dialog that can close the campaign on the server or open its PDF report. The
 * menu offers logout and a manual sync, whose non-cancelable progress dialog is dismissed on the
 * main thread once every sync task has finished.
 */
package com.melnorix.leakreporter.fragments.campaigns;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.AppConstants;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.SDT;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.campaign.AddCampaignActivity;
import com.melnorix.leakreporter.databinding.FragmentCampaignsBinding;
import com.melnorix.leakreporter.fragments.leaks.LeaksFragment;
import com.melnorix.leakreporter.interfaces.ExecutorTaskCallback;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.network.ApiRetriever;
import com.melnorix.leakreporter.network.JsonParser;
import com.melnorix.leakreporter.network.ResponseCallback;
import com.melnorix.leakreporter.utils.AppUtils;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;
import cz.garberix.jakub.viewmodelbinding.ViewModelFragment;

import java.util.ArrayList;

/**
 * The generic types tie this fragment to its layout binding and view model, and
 * getViewModelBindingConfig supplies the matching layout and view model class.
 */
public class CampaignsFragment extends ViewModelFragment<FragmentCampaignsBinding, CampaignsViewModel> {

    /**
     * Matched in onActivityResult to run the tutorial check again after AddCampaignActivity
     * returns.
     */
    public static final int ADD_CAMPAIGN_REQUEST_CODE = 10;
    /**
     * Replaced on each synchronizeCampaignsAndLeaks call and read later by onTasksFinished, which
     * dismisses whichever dialog the field holds at that moment.
     */
    MaterialDialog progressPopup;

    public static CampaignsFragment newInstance() {
        Bundle args = new Bundle();
        CampaignsFragment fragment = new CampaignsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelBindingConfig<CampaignsViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.fragment_campaigns, CampaignsViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model checks this reference for null before navigating, so row clicks do
        // nothing until this line has run.
        getViewModel().fragment = this;

        // The automatic sync passes fromMenu false, so a success shows no dialog and only
        // refreshes the list.
        if (!SDT.DEBUG && AppUtils.hasInternetConnection(getActivity()))
            synchronizeCampaignsAndLeaks(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is reloaded on every resume, so campaigns added or closed on another screen
        // show up when the user comes back.
        getViewModel().recyclerAdapter.refreshWithObjects(Campaign.getActiveCampaign());

        // The title and home button are set only when the host is MainActivity; under any other
        // activity these calls are skipped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitle(R.string.title_campaigns);
            ((MainActivity) getActivity()).setHomeEnable(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_campaigns, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).logoutUser();
            }

            return true;
        } else if (item.getItemId() == R.id.action_sync) {
            // A manual sync passes fromMenu true so a success dialog follows; without a connection
            // no request is sent and an error dialog is shown instead.
            if (AppUtils.hasInternetConnection(getContext()))
                synchronizeCampaignsAndLeaks(true);
            else DialogUtils.showErrorDialog(getContext(), R.string.error_no_connexion);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    // Navigation action
    public void showLeaksFrom(final Campaign campaign) {

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).pushFragment(LeaksFragment.newInstance(campaign.getId()));
        }
    }


    /**
     * The findings count picks the dialog: with 0 findings the list holds only a close item, and
     * with 3 findings it shows R.array.campaign_actions, where index 0 closes the campaign and any
     * other index opens the PDF report.
     */
    public void showCampaignOptionsFor(final Campaign campaign, final int position, final int findings) {

        if (findings == 0) {
            ArrayList<String> items = new ArrayList<>();
            items.add(getString(R.string.close));

            // With alwaysCallSingleChoiceCallback and no preselected item (-1), a single tap on an
            // item calls onSelection at once, and autoDismiss closes the list.
            new MaterialDialog.Builder(getContext()).items(items).canceledOnTouchOutside(true).alwaysCallSingleChoiceCallback().autoDismiss(true).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                    // The close request is sent only after the user confirms; the loading dialog
                    // is created here and handed to the ResponseCallback along with the request.
                    DialogUtils.showSimpleDialog(getActivity(), getString(R.string.sure_cancel), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            MaterialDialog progress = DialogUtils.loadingDialog(getContext(), R.string.loading);
                            ApiRetriever.getInstance().closeCampaign(campaign.getId(), new ResponseCallback(progress) {
                                @Override
                                public void onSuccess(String message, int code) {
                                    super.onSuccess(message, code);

                                    // If the response does not parse into a Campaign, the local
                                    // store is left unchanged, but the row is still removed below.
                                    Campaign updatedCampaign = JsonParser.objectFromJson(message, Campaign.class);
                                    if (updatedCampaign != null) {
                                        RealmHelper.getInstance().saveObject(updatedCampaign);
                                    }
                                    // The campaign is looked up again: the list may have been
                                    // reloaded since the long click moved or removed its row.
                                    int index = getViewModel().recyclerAdapter.getItems().indexOf(campaign);
                                    if (index >= 0) {
                                        getViewModel().recyclerAdapter.getItems().remove(index);
                                        getViewModel().recyclerAdapter.notifyItemRemoved(index);
                                    }
                                    // The adapter's own list is passed back in so the adapter
                                    // refreshes from it after the removal.
                                    getViewModel().recyclerAdapter.refreshWithObjects(getViewModel().recyclerAdapter.getItems());
                                }
                            });
                        }
                    });

                    return false;
                }
            }).show();
        } else {
            new MaterialDialog.Builder(getContext()).items(R.array.campaign_actions).canceledOnTouchOutside(true).alwaysCallSingleChoiceCallback().autoDismiss(true).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    // Index 0 takes the same confirm, close and remove path as the branch with no
                    // findings.
                    if (which == 0) {
                        DialogUtils.showSimpleDialog(getActivity(), getString(R.string.sure_cancel), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                MaterialDialog progress = DialogUtils.loadingDialog(getContext(), R.string.loading);
                                ApiRetriever.getInstance().closeCampaign(campaign.getId(), new ResponseCallback(progress) {
                                    @Override
                                    public void onSuccess(String message, int code) {
                                        super.onSuccess(message, code);

                                        Campaign updatedCampaign = JsonParser.objectFromJson(message, Campaign.class);
                                        if (updatedCampaign != null) {
                                            RealmHelper.getInstance().saveObject(updatedCampaign);
                                        }
                                        int index = getViewModel().recyclerAdapter.getItems().indexOf(campaign);
                                        if (index >= 0) {
                                            getViewModel().recyclerAdapter.getItems().remove(index);
                                            getViewModel().recyclerAdapter.notifyItemRemoved(index);
                                        }
                                        getViewModel().recyclerAdapter.refreshWithObjects(getViewModel().recyclerAdapter.getItems());
                                    }
                                });
                            }
                        });
                    } else {
                        // Placeholders are filled by plain text replacement, not String.format.
                        // For example, campaign id 42 turns "%1$s" into "42", and the token and
                        // email fill %2$s and %3$s the same way, the email URL-encoded as in
                        // every request, so a '+' in it stays a '+'.
                        String url = AppConstants.PDF_URL.replace("%1$s", String.valueOf(campaign.getId()))
                                .replace("%2$s", SharedPrefs.getInstance().getToken())
                                .replace("%3$s", Uri.encode(SharedPrefs.getInstance().getEmail()));

                        // ACTION_VIEW hands the report URL to any app that can open it; if none
                        // can, the exception is caught and nothing happens.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            getActivity().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                           // Ne rien faire si aucune application ne peut gérer les fichiers PDF
                        }
                    }
                    return false;

                }
            }).show();
        }
    }

    /**
     * The result comes back through onActivityResult with ADD_CAMPAIGN_REQUEST_CODE.
     */
    public void showAddCampaignActivity() {
        startActivityForResult(AddCampaignActivity.newIntent(getActivity()), ADD_CAMPAIGN_REQUEST_CODE);
    }

    /**
     * fromMenu only decides whether a success dialog appears; the sync request, the list refresh
     * and the error dialogs are the same either way.
     */
    public void synchronizeCampaignsAndLeaks(final boolean fromMenu) {

        // The dialog is indeterminate and cannot be cancelled, so it stays up until
        // onTasksFinished dismisses it.
        progressPopup = new MaterialDialog.Builder(getActivity()).progress(true, 1).cancelable(false).content(getActivity().getString(R.string.general_sync)).build();
        try {
            // If showing the dialog throws, the stack trace is printed and the sync still runs.
            progressPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // syncAll takes the progress dialog, a callback for the server response and an
        // ExecutorTaskCallback that fires when all sync tasks are done.
        ApiRetriever.getInstance().syncAll(progressPopup, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int code) {
                super.onSuccess(response, code);

                // The success dialog needs an attached fragment: the user may have left the screen.
                if (fromMenu && getActivity() != null)
                    DialogUtils.showSimpleDialog(getActivity()
                            , getString(R.string.success)
                            , getString(R.string.view_cms)
                            , getString(R.string.general_ok)
                            , getString(R.string.view_report)
                            , new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://reports.example"));
                                    try {
                                        getActivity().startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        // Ne rien faire si aucun navigateur n'est disponible
                                    }
                                }
                            });

                if (getViewModel() == null || getViewModel() == null) return;
                // The list is reloaded from local data so that campaigns received during the sync
                // appear.
                getViewModel().recyclerAdapter.refreshWithObjects(Campaign.getActiveCampaign());
            }

            @Override
            public void onFailure(String response, int code) {
                super.onFailure(response, code);

                // Gestion token invalide
                final SDTError error = new SDTError(response);
                if (getActivity() != null) {
                    if (error.code == 1) {
                        // With autoDismiss(false), the dialog closes only through the explicit
                        // dismiss() in onNeutral, which runs before the logout.
                        new MaterialDialog.Builder(getContext()).title(getString(R.string.error_title)).content(getString(R.string.dialog_error_authentification)).neutralText(getString(R.string.general_ok)).autoDismiss(false).onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                if (getActivity() != null)
                                    ((MainActivity) getActivity()).directLogout();
                            }
                        }).show();
                    } else {
                        new MaterialDialog.Builder(getContext()).title(getString(R.string.error_title)).content(error.message).neutralText(getString(R.string.general_ok)).autoDismiss(false).onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                if (error.code == 1) {
                                    if (getActivity() != null)
                                        ((MainActivity) getActivity()).logoutUser(false);
                                }
                            }
                        }).show();
                    }
                }

            }
        }, new ExecutorTaskCallback() {
            @Override
            public void onTasksFinished() {
                // The dismiss is posted to the main looper so the dialog is touched on the UI
                // thread even if this callback runs on another thread.
                if (progressPopup != null) {
		    try{
                    new Handler(Looper.getMainLooper()).post(() -> {
                        progressPopup.dismiss();
                    });
		  }catch(Exception e) {}
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This runs whatever the resultCode, because the number of active campaigns may have
        // changed and the tutorial depends on there being exactly one.
        if (requestCode == ADD_CAMPAIGN_REQUEST_CODE) {
            getViewModel().checkTutorial();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("ITWLog", "onStopCampaign: ");
        // Passing the stop on lets the view model cancel pending animation steps and stop the
        // tutorial loop from posting itself again.
        getViewModel().onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
