/*
 * Backs the campaigns screen. It builds the list adapter and RecyclerView, forwards row taps and
 * long presses to CampaignsFragment, and runs a tutorial overlay that is shown once. The tutorial
 * appears when there is exactly one active campaign with leaks and the shared-preference flag is
 * still set. After layout it places a finger image over the first row, clears the flag and starts
 * a looping press animation. mHandlerTotal and mCanKeepUp control the loop: onStop and the
 * understood button clear its pending posts and block it from posting again, and onResume starts
 * it again while the overlay is visible.
 */
package com.melnorix.leakreporter.fragments.campaigns;

import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.adapters.lists.BaseRecyclerAdapter;
import com.melnorix.leakreporter.adapters.lists.CampaignsRecyclerAdapter;
import com.melnorix.leakreporter.databinding.FragmentCampaignsBinding;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.utils.ITKit;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class CampaignsViewModel extends ViewModel<FragmentCampaignsBinding> implements BaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Created only on the first attach, so the same adapter and its items outlast later attaches;
     * the fragment reads and changes its item list directly.
     */
    public CampaignsRecyclerAdapter recyclerAdapter;
    public RecyclerView recyclerView;
    /**
     * Set by CampaignsFragment.onCreate; the click handlers check it for null before navigating.
     */
    public CampaignsFragment fragment;
    /**
     * Created once, in checkTutorial; while it is null no animation has started, and both onResume
     * and onStop check for that.
     */
    public Handler mHandlerTotal;
    /**
     * Stays at -1 until the first row has been measured in the layout listener.
     */
    public int cellHeight = -1;
    /**
     * While true, each finished animation cycle posts the next one.
     */
    public boolean mCanKeepUp = true;

    @Override
    public void onViewAttached(boolean firstAttach) {
        super.onViewAttached(firstAttach);

        if (firstAttach) {
            // The adapter starts with an empty list and is filled by the fragment's onResume; the
            // empty view is passed in so the adapter can reach it.
            recyclerAdapter = new CampaignsRecyclerAdapter(this, getActivity(), new ArrayList<Campaign>(), getBinding().emptyView, this);
        }

        // These steps run on every attach, not only the first, so that each new binding's
        // RecyclerView gets the same adapter, a layout manager and the divider.
        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getColor(R.color.gray))

                .marginResId(R.dimen.margin_listitem_left, R.dimen.margin_listitem_right)
                .build());

        // The tutorial check runs on every attach, but the preference flag limits it to a single
        // showing.
        checkTutorial();

    }



    @Override
    public void onResume() {
        super.onResume();
        // A stop cancelled the tutorial animation: it starts again while the overlay still shows.
        if (!mCanKeepUp && mHandlerTotal != null && getBinding().understood.getVisibility() == View.VISIBLE)
            mHandlerTotal.postDelayed(mRippleRunnable, 500);

        // This is reset after the check, so a restarted loop keeps posting itself; on a first
        // resume the flag is already true and nothing is posted.
        mCanKeepUp = true;

    }

    public void hideEmptyView() {
        if (getBinding() != null)
            getBinding().emptyView.setVisibility(View.INVISIBLE);
    }

    public void showEmptyView() {
        if (getBinding() != null)
            getBinding().emptyView.setVisibility(View.VISIBLE);
    }


    public void onClickAddCampaignButton(final View view) {
        if (fragment != null) {
            fragment.showAddCampaignActivity();
        }
    }


    /*

     Implémentation BaseRecyclerAdapter.OnRecyclerItemClickListener
      ==============================================================================================================
     */

    @Override
    public void onRecyclerItemClick(Object item, Object sender, int position) {
        // Tapping any row hides the tutorial overlay and gives the first row its tap and
        // long-press handlers back before navigating.
        setVisibility(View.GONE);

        Campaign _campaign = (Campaign) item;
        if (_campaign != null && fragment != null) {

            fragment.showLeaksFrom(_campaign);
        }
    }

    @Override
    public boolean onRecyclerItemLongClick(Object item, Object sender, int position) {

        Campaign _campaign = (Campaign) item;
        if (_campaign != null && fragment != null) {
           // Leaks are counted from local data; a count of 0 makes the fragment offer only the
           // close option.
           int findings = Leak.getLeaksForCampaignID(_campaign.getId()).size();

           fragment.showCampaignOptionsFor(_campaign, position, findings);

            // Returning true consumes the long press.
            return true;
        }
        return false;
    }


  //===============================================
  //            ANIMATION
  //=================================================

    // ANIM STOP
    public void onStop() {
        if (mHandlerTotal != null) {
            Log.d("ITWLog", "onStop: REMOVE CALLBACK");
            // This removes every pending post on mHandlerTotal; steps already posted on separate
            // Handler instances still run, but the loop sees mCanKeepUp false and does not post
            // another cycle.
            mHandlerTotal.removeCallbacksAndMessages(null);
        }
        Log.d("ITWLog", "onStop: KEEPUP FALSE");
        mCanKeepUp = false;
    }

    // Tutorial overlay visibility
    private void setVisibility(int visibility) {
        // The three overlay views always change visibility together.
        getBinding().understood.setVisibility(visibility);
        getBinding().fingerPressed.setVisibility(visibility);
        getBinding().round.setVisibility(visibility);


        // While the overlay is shown, the add button is hidden and the first row loses its
        // listeners, so it cannot be tapped under the tutorial; this branch relies on the first
        // row's ViewHolder already existing.
        if (visibility == View.VISIBLE) {
            getBinding().floatingButton.setVisibility(View.GONE);
            final CampaignsRecyclerAdapter.ViewHolder holder = (CampaignsRecyclerAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        } else {
            final CampaignsRecyclerAdapter.ViewHolder holder = (CampaignsRecyclerAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null && holder.itemView != null) {
                holder.itemView.setClickable(true);
                getBinding().floatingButton.setVisibility(View.VISIBLE);

                // CALLBACKS
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRecyclerItemClick(recyclerAdapter.getItem(0), holder, 0);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onRecyclerItemLongClick(recyclerAdapter.getItem(0), holder, 0);
                    }
                });
            }
        }
    }


    /**
     * Hides the overlay, cancels pending posts and blocks further cycles; because the overlay is
     * now hidden, onResume will not start the loop again.
     */
    public void onUnderstoodClicked(View view) {
        setVisibility(View.GONE);
        mHandlerTotal.removeCallbacksAndMessages(null);
        Log.d("ITWLog", "onUnderstoodClicked: KEEPUP FALSE");
        mCanKeepUp = false;
    }


    // Shows the tutorial once when the only active campaign already has leaks
    public void checkTutorial() {
        List<Campaign> campaigns = Campaign.getActiveCampaign();

        if (campaigns != null && campaigns.size() == 1 && SharedPrefs.getInstance().getShouldShowCampaignTutorial()) {

            final Campaign campaign = campaigns.get(0);
            if (RealmHelper.getInstance().getLeaksForCampaignID(campaign.getId()).size() > 0) {
                // The work waits for a global layout, because the first row's ViewHolder and its
                // height exist only after the list has been laid out.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // only run this once, on the very first cell
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final CampaignsRecyclerAdapter.ViewHolder holder = (CampaignsRecyclerAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(0);

                        if (holder != null) {

                            cellHeight = holder.itemView.getHeight();

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().round.getLayoutParams();


                            // The point sits two thirds of the way across the screen and 10 dp
                            // above the row's vertical middle; for example, a width of 1080 gives
                            // centerX 720, and a cellHeight of 201 gives 100 (integer division)
                            // minus the pixels for 10 dp.
                            float sidex = ITKit.getScreenWidth(getActivity()) / 3;
                            float centerX = sidex * 2;
                            float centerY = cellHeight/2 - ITKit.dp2px(getResources(), 10);

                            // default RIPPLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // The cast assumes the row background is a RippleDrawable; moving
                                // its hotspot makes the pressed ripple start under the finger
                                // image.
                                RippleDrawable rippleDrawable = (RippleDrawable) holder.itemView.getBackground();

                                // Force les coordoné du centre
                                if (rippleDrawable != null) rippleDrawable.setHotspot(centerX, centerY);
                            }

                            // FINGER COORDINATES
                            params.leftMargin = (int) centerX;
                            // These margins place the top-left corner of the round image at the
                            // computed point inside its RelativeLayout.
                            params.topMargin = (int) centerY;


                            // Stop Tutorial
                            if (SharedPrefs.getInstance().getShouldShowCampaignTutorial()) {
                                // The flag is cleared before the overlay is shown, so the tutorial
                                // appears only once, even across launches.
                                SharedPrefs.getInstance().setShouldShowCampaignTutorial(false);
                                setVisibility(View.VISIBLE);
                            }

                            // Handler and Animation
                            if (mHandlerTotal == null) {
                                // The handler is created only once, so later layouts or attaches
                                // do not start a second loop.
                                mHandlerTotal = new Handler();
                                mHandlerTotal.postDelayed(mRippleRunnable, 500);

                            }
                        }
                    }
                });
            }
        }
    }


    // ANIMATION EXEC DESIGN AND DELAY
    private Runnable mRippleRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("ITWLog", "run: ");
            // One cycle: the finger shrinks over 500 ms, the row is pressed after 400 ms, and 1500
            // ms later the finger grows back over 200 ms and the row is released. The next cycle
            // is posted 1500 ms after that, so cycles start about 3400 ms apart.
            int delay = 400;
            // The holder is looked up once per cycle; if the first row has no ViewHolder, nothing
            // is pressed and no next cycle is posted, so the loop stops.
            final CampaignsRecyclerAdapter.ViewHolder holder = (CampaignsRecyclerAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            getBinding().round.animate().scaleX(0.5f).scaleY(0.5f).setDuration(500).start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This stops the cycle once the binding is gone, after the view has been
                    // detached.
                    if (getBinding() == null || getBinding().round == null) return;
                    if (holder != null) {
                        // set pressed state
                        holder.itemView.setPressed(true);
                        // Scale back the finger image
                        // and remove the pressed state from the itemview
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (holder == null || getBinding() == null)
                                    return;
                                getBinding().round.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                                holder.itemView.setPressed(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                }, 1500);
                                Log.d("ITWLog", "run: " + mCanKeepUp);
                                // Repeat the animation while allowed
                                if (mCanKeepUp) {
                                    // The next cycle goes through mHandlerTotal so that onStop and
                                    // onUnderstoodClicked can cancel it with
                                    // removeCallbacksAndMessages.
                                    mHandlerTotal.postDelayed(mRippleRunnable, 1500);
                                }
                            }
                        }, 1500);
                    }

                }
            }, delay);
        }
    };
}
