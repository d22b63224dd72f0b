/*
 * Shows the details of one leak, looked up by ID, together with its campaign. newInstance puts the
 * leak ID into the fragment arguments and onCreate reads it back. onResume then loads the leak and
 * its campaign, sets the activity title and the unit labels, and calls updateUI to fill the
 * binding. A sticky sync event delivered between onStart and onStop reloads both and refreshes the
 * view. onCreate hands the fragment to its view model so the picture click handlers can call
 * showPictures.
 */
package com.melnorix.leakreporter.fragments.leaks.details;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.images.PhotosViewerActivity;
import com.melnorix.leakreporter.activities.leak.AddLeakActivity;
import com.melnorix.leakreporter.databinding.FragmentLeakDetailsBinding;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Image;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.network.PicassoCache;
import com.melnorix.leakreporter.utils.AppUtils;
import com.melnorix.leakreporter.utils.Events;
import com.melnorix.leakreporter.utils.RealmHelper;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;
import cz.garberix.jakub.viewmodelbinding.ViewModelFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeakDetailsFragment extends ViewModelFragment<FragmentLeakDetailsBinding, LeakDetailsViewModel> {

    /**
     * Looked up from the leak's campaign ID on each onResume and each sync event; it stays null
     * when no leak was loaded.
     */
    private Campaign campaign;
    private Leak leak;

    /**
     * Comes from the arguments or saved state, with -114 as the fallback; both loading paths skip
     * the lookup when it still holds that fallback.
     */
    private int leakID;


    /**
     * Newinstance
     * @param leak the leak
     * @return fragment
     */
    public static LeakDetailsFragment newInstance(Leak leak) {

        // Only the ID is stored, so the leak is re-read from the store every time it is needed.
        Bundle args = new Bundle();
        args.putInt("leakID", leak.getId());

        LeakDetailsFragment fragment = new LeakDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelBindingConfig<LeakDetailsViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.fragment_leak_details, LeakDetailsViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the view model a reference back to this fragment, which its click handlers use to
        // open the pictures.
        getViewModel().fragment = this;

        // Arguments replace any saved state, so the ID passed to newInstance always wins when
        // arguments exist.
        if(getArguments() != null)
            savedInstanceState = getArguments();

        if(savedInstanceState != null) {
            leakID = savedInstanceState.getInt("leakID", -114);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reading on every resume shows any edits made in AddLeakActivity when the user returns
        // from it.
        if(leakID != -114)
            leak = Leak.getLeakForID((long)leakID);

        if(leak != null)
            this.campaign = Campaign.getCampaignForID(Long.valueOf(leak.getCampaignId()));

        if(getActivity() instanceof MainActivity && leak != null) {
            if(campaign != null) {
                // With auto-increment the title is the "leak" string followed by the label number;
                // otherwise it is the label number alone.
                if(campaign.getAutoIncrement())
                    ((MainActivity)getActivity()).setTitle(getString(R.string.leak)+" "+leak.getLabelNumber());
                else
                    ((MainActivity)getActivity()).setTitle(""+leak.getLabelNumber());
            }
            ((MainActivity)getActivity()).setHomeEnable(true);
        }

        if(campaign != null) {
            String metric = campaign.getMetric();
            String devise = campaign.getDevise();
            if( metric != null) {
                String unit = "";
                // The metric picks an entry from the units array: "ft³" takes index 1, "m³" takes
                // index 0, and any other value gives an empty unit.
                String[] units = getResources().getStringArray(R.array.units);
                switch (metric){
                    case "ft³":
                        unit = units[1];
                        break;
                    case "m³":
                        unit = units[0];
                        break;
                    default:
                        unit = "";
                        break;
                }
                getBinding().textviewLossUnit.setText(String.format(getString(R.string.leak_loss_volume),unit));

                if(campaign.getUnity() != null) {
                    // A "CFM" unity swaps the volume label for the per-minute version, keeping the
                    // same unit.
                    if (campaign.getUnity().equals("CFM")) {
                        getBinding().textviewLossUnit.setText(String.format(getString(R.string.leak_loss_volume_minute), unit));
                    }
                }

                getBinding().textviewPower.setText(String.format(getString(R.string.leak_power),unit));
            }
            if( devise != null)
                getBinding().textviewLossDevise.setText(String.format(getString(R.string.leak_loss_devise),devise));

        }

        // updateUI also runs when leak or campaign is null; the binding then receives nulls and
        // the leak-specific fields keep their values.
        updateUI();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_edit) {
            // The edit item is consumed even when nothing is loaded; in that case no activity is
            // started.
            if ((campaign != null) && (leak != null)) {
                startActivity(AddLeakActivity.newIntent(getContext(), campaign.getId(),leak));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateUI() {

        getBinding().setLeak(leak);
        getBinding().setCampaign(campaign);

        if(leak != null){

            // Falls back to the current user's name when the editor is missing, or when its name
            // is null, empty or a single space.
            if((leak.getEditor() != null) && (leak.getEditor().getFullname() != null) && !leak.getEditor().getFullname().isEmpty() && !leak.getEditor().getFullname().equals(" ")) {
                getBinding().textView3.setText(leak.getEditor().getFullname());
            }else{
                getBinding().textView3.setText(RealmHelper.getInstance().getCurrentUser().getFullname());
            }

            // Dates appear as day-month-year separated by dashes; a null date leaves its text view
            // unchanged.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            if(leak.getCreatedAt() != null) {
                getBinding().textviewLocalisationDate.setText(dateFormat.format(leak.getCreatedAt()));
            }
            if(leak.getFixedDate()!= null) {
                getBinding().textviewFixedDate.setText(dateFormat.format(leak.getFixedDate()));
            }


            PicassoCache.getInstance().loadImage(leak, getBinding().bigImageview, Image.LeakImage.distant, Image.ImageType.medium);
            PicassoCache.getInstance().loadImage(leak, getBinding().closeImageview, Image.LeakImage.close, Image.ImageType.medium);

            String[] statusArray = getResources().getStringArray(R.array.leak_status);
            // A status at or beyond the array length leaves the status text unchanged.
            if (leak.getStatus() < statusArray.length) {
                getBinding().textviewStatus.setText(statusArray[leak.getStatus()]);
            }
            String[] fixedArray = getResources().getStringArray(R.array.leak_fixed);
            // Maps the fixed flag to index 1 for fixed and 0 for not fixed in the leak_fixed
            // array.
            int fixedInt = (leak.isFixed()) ? 1 : 0;
            getBinding().textviewFixed.setText(fixedArray[fixedInt]);

            getBinding().textviewSensor.setText(Leak.getSensorName(getContext(), leak.getSensor()));
            //Displays a distance approximation for the leak
            getBinding().distance.setText(AppUtils.printDistanceFromLeak(requireContext(), leak, campaign));
            //Displays leak product per hour as is
            getBinding().lossPerHour.setText(String.format(Locale.ROOT, "%.1f", leak.getLossPerHour(true)));
            //Displays leak product per minute if Unity = CFM
            if (campaign != null && campaign.getUnity() != null) {
                // For CFM the hourly loss is divided by 60, so 120.0 per hour is shown as "2.0".
                // Locale.ROOT keeps the decimal separator a dot.
                if (campaign.getUnity().equals("CFM")) {
                    getBinding().lossPerHour.setText(String.format(Locale.ROOT, "%.1f", leak.getLossPerHour(true) / 60));
                }
            }
        }
    }

    /**
     * Show the leak pictures
     * @param index: index in array
     */
    public void showPictures(int index){
        ArrayList<Image> images = new ArrayList<>();

        // Local paths of images not yet sent take precedence over the leak's own images. The big
        // or distant picture is added first, then the close one, to match indexes 0 and 1 from the
        // view model.
        UnsendImage unsendImage = leak.getUnsendImage();
        if(unsendImage != null){
            if(unsendImage.getBigImagePath() != null){
                images.add(new Image(unsendImage.getBigImagePath()));
            }
            if(unsendImage.getCloseImagePath() != null){
                images.add(new Image(unsendImage.getCloseImagePath()));
            }

        } else {
            if(leak.getDistantImage() != null){
                images.add(leak.getDistantImage());
            }
            if(leak.getCloseImage() != null){
                images.add(leak.getCloseImage());
            }
        }


        //Start new photoViewActivity
        if(images.size() > 0) {
            // The viewer opens only when at least one image exists; otherwise the click does
            // nothing.
            startActivity(PhotosViewerActivity.newIntent(getContext(), images, index));
        }
    }

    // EVENT BUS ---
    @Override
    public void onStart() {
        super.onStart();
        // The fragment receives events only between onStart and onStop; onStop unregisters it
        // before the parent call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Because the subscription is sticky, a sync event posted while the fragment was stopped is
     * delivered as soon as it registers again, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLeakSynced(Events.LeakSyncedEvent event){
        final long leakId = event.leakId;

        // An ID of 0 keeps the current leakID. Any other value replaces it, cast from long to int.
        if(leakId != 0){
            leakID = (int)leakId;
        }
        if(leakID != -114)
            leak = Leak.getLeakForID((long)leakID);

        if(leak != null)
            campaign = Campaign.getCampaignForID(Long.valueOf(leak.getCampaignId()));

        updateUI();

        // Clearing the sticky event stops the same event from being delivered again at the next
        // onStart.
        EventBus.getDefault().removeStickyEvent(Events.LeakSyncedEvent.class);
    }
}
