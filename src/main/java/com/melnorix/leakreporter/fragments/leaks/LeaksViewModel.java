/*
 * Backs the leaks list screen: it owns the recycler adapter, forwards row clicks and the add
 * button to the fragment, and runs a one-time tutorial that shows a pulsing marker over the first
 * row. checkTutorial waits for a layout pass, places the marker on the first row and, when the
 * campaign has exactly one leak and the stored flag allows it, shows the overlay, clears the flag
 * and starts mRippleRunnable on mHandlerTotal. That runnable cycles through a shrink, a simulated
 * press and a release, rescheduling itself while mCanKeepUp is true. onStop and
 * onUnderstoodClicked clear the handler and the flag, and onResume restarts the loop if the
 * overlay is still visible.
 */
package com.melnorix.leakreporter.fragments.leaks;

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
import com.melnorix.leakreporter.adapters.lists.LeaksRecyclerAdapter;
import com.melnorix.leakreporter.databinding.FragmentLeaksBinding;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.utils.ITKit;
import com.melnorix.leakreporter.utils.SharedPrefs;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import io.realm.RealmResults;

import java.util.ArrayList;

public class LeaksViewModel extends ViewModel<FragmentLeaksBinding> implements BaseRecyclerAdapter.OnRecyclerItemClickListener  {

    /**
     * Created once on first attach and reused on later attaches, so its rows survive a view
     * rebuild.
     */
    public LeaksRecyclerAdapter recyclerAdapter;
    public RecyclerView recyclerView;
    /**
     * Height of the first row, measured in checkTutorial; -1 until then.
     */
    public int cellHeight = -1;
    /**
     * Gate for the animation loop: set false by onStop and onUnderstoodClicked, reset to true on
     * every resume.
     */
    public boolean mCanKeepUp = true;

    public Campaign campaign;
    /**
     * Created only the first time the tutorial shows and never replaced, so later checkTutorial
     * calls do not start a second loop.
     */
    public Handler mHandlerTotal;


    /**
     * Set by the fragment in onCreate; every forward to it checks it for null.
     */
    public LeaksFragment fragment;

    @Override
    public void onViewAttached(boolean firstAttach) {
        super.onViewAttached(firstAttach);
        if (firstAttach){
            recyclerAdapter = new LeaksRecyclerAdapter(this,getActivity(),new ArrayList<Leak>(),getBinding().emptyView,this);
        }
        // The recycler comes from the binding and is set up again on each attach, while the same
        // adapter instance is plugged back in.
        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getColor(R.color.gray))
                .marginResId(R.dimen.margin_listitem_left, R.dimen.margin_listitem_right)
                .build());
        // Checked on attach as well as after adding a leak, since the campaign may already hold a
        // single leak.
        checkTutorial();
    }

    public void hideEmptyView(){
        getBinding().emptyView.setVisibility(View.INVISIBLE);
    }

    public void showEmptyView(){
        getBinding().emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stop cancelled the tutorial animation: it starts again while the overlay still shows.
        if (!mCanKeepUp && mHandlerTotal != null && getBinding().understood.getVisibility() == View.VISIBLE)
            mHandlerTotal.postDelayed(mRippleRunnable, 500);
        mCanKeepUp = true;
    }

    public void onClickAddLeakButton(View view){
        if (fragment != null){
            fragment.createLeak();
        }
    }

    @Override
    public void onRecyclerItemClick(Object item, final Object holder,int position) {
        // Any row tap hides the overlay first, which also restores the add button and the first
        // row's listeners, then opens the leak.
        setVisibility(View.GONE);
        Leak leak = (Leak) item;
        if (leak != null && fragment != null){
            fragment.showLeak(leak);
        }
    }

    @Override
    public boolean onRecyclerItemLongClick(Object item, Object holder,int position) {
        Leak leak = (Leak) item;
        if (leak != null && fragment != null){
            // The result goes back to the adapter; true consumes the long press.
            return fragment.showLeakOptions(leak);
        }
        return false;
    }


    public void onStop() {
        if (mHandlerTotal != null) {
            // Removes every pending post on this handler, including a queued mRippleRunnable; the
            // nested steps run on separate Handlers, so the loop instead ends at the mCanKeepUp
            // check.
            mHandlerTotal.removeCallbacksAndMessages(null);
        }
        Log.d("ITWLog", "onStop: KEEP UP FALSE");
        mCanKeepUp = false;
    }


    // Shows or hides the tutorial overlay; while it is shown the first row's own listeners are detached
    private void setVisibility(final int visibility){
        if (getBinding() != null) {
            if (getBinding().understood != null){
                getBinding().understood.setVisibility(visibility);
            }
            if (getBinding().fingerPressed != null){
                getBinding().fingerPressed.setVisibility(visibility);
            }
            if (getBinding().round != null){
                getBinding().round.setVisibility(visibility);
            }
            // With VISIBLE the add button hides and the first row loses its click and long-click
            // listeners, so it cannot open or offer options while the overlay shows; any other
            // value brings back the button and rebuilds listeners that route to position 0.
            if (visibility == View.VISIBLE) {
                if (getBinding().fab != null) {
                    getBinding().fab.setVisibility(View.GONE);
                }
                // Returns null when row 0 is not laid out, in which case its listeners are left
                // unchanged.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    final LeaksRecyclerAdapter.ViewHolder holder = (LeaksRecyclerAdapter.ViewHolder) viewHolder;
                    if (holder != null) {
                        holder.itemView.setOnClickListener(null);
                        holder.itemView.setOnLongClickListener(null);
                    }
                }
            }
            else{
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    final LeaksRecyclerAdapter.ViewHolder holder = (LeaksRecyclerAdapter.ViewHolder) viewHolder;
                    if (holder != null) {
                        holder.itemView.setClickable(true);
                        if (getBinding().fab != null) {
                            getBinding().fab.setVisibility(View.VISIBLE);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRecyclerItemClick(recyclerAdapter.getItem(0), holder,0);
                            }
                        });
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return onRecyclerItemLongClick(recyclerAdapter.getItem(0), holder,0);
                            }
                        });
                    }
                }
            }
        }
    }

    public void onUnderstoodClicked(View view){
        setVisibility(View.GONE);
        // Clearing callbacks and the flag together keeps the loop from restarting, including on
        // the next resume, since the overlay is then gone.
        mHandlerTotal.removeCallbacksAndMessages(null);
        Log.d("ITWLog", "onUnderstoodClicked: KEEP UP FALSE");
        mCanKeepUp = false;
    }

    public void checkTutorial() {
        // Only considered when the adapter shows exactly one row and the stored flag still allows
        // the tutorial.
        if (recyclerAdapter.getItemCount() == 1 && SharedPrefs.getInstance().getShouldShowLeakTutorial()) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so positioning runs once per call, after the
                    // rows have real sizes.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);

                    if (viewHolder != null) {
                        final LeaksRecyclerAdapter.ViewHolder holder = (LeaksRecyclerAdapter.ViewHolder) viewHolder;

                        cellHeight = holder.itemView.getHeight();

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().round.getLayoutParams();
                        // Two thirds of the screen width: a 1080 px screen gives 360 * 2 = 720 px.
                        float x = ((ITKit.getScreenWidth(getActivity())) / 3) * 2;
                        // Vertical centre of the row minus 10 dp: a 200 px row at density 3 gives
                        // 100 - 30 = 70 px.
                        float y = (cellHeight / 2) - ITKit.dp2px(getResources(), 10f);


                        // This branch runs on API 21 and up, and it requires the row background to
                        // be a RippleDrawable. The ripple hotspot is placed at the marker's
                        // position.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            RippleDrawable rippleDrawable = (RippleDrawable) holder.itemView.getBackground();
                            if (rippleDrawable != null){
                                rippleDrawable.setHotspot(x, y);
                            }

                        }

                        // The margins place the marker within its RelativeLayout parent at the
                        // same point as the ripple hotspot.
                        params.leftMargin = (int) x;
                        params.topMargin = (int) y;

                        // Re-queries the database by the campaign's ID instead of trusting the
                        // adapter count; this needs campaign to have been set by the fragment.
                        RealmResults<Leak> leaks = Leak.getLeaksForCampaignID(campaign.getId());

                        if (leaks != null && leaks.size() == 1) {
                            // The flag is cleared as soon as the overlay shows, so later checks
                            // skip the tutorial.
                            SharedPrefs.getInstance().setShouldShowLeakTutorial(false);

                            setVisibility(View.VISIBLE);

                            if (mHandlerTotal == null) {
                                mHandlerTotal = new Handler();
                                mHandlerTotal.postDelayed(mRippleRunnable, 500);

                            }
                        }
                    }
                }
            });
        }
    }

    // Animates a press on the first row and repeats while mCanKeepUp stays true
    private Runnable mRippleRunnable = new Runnable() {
        @Override
        public void run() {

            // Row 0 is looked up once per cycle; if it is not on screen the marker still shrinks,
            // but no press follows and the loop stops, because rescheduling sits inside the holder
            // check.
            final LeaksRecyclerAdapter.ViewHolder holder = (LeaksRecyclerAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            // One cycle: shrink to half over 500 ms, press 400 ms later, release and grow back
            // over 200 ms after 1500 ms more, then the next cycle 1500 ms after that, about 3.4 s
            // from start to start.
            getBinding().round.animate().scaleX(.5f).scaleY(.5f).setDuration(500).start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getBinding() != null && getBinding().round != null) {
                        if (holder != null) {
                            holder.itemView.setPressed(true);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (holder != null && getBinding() != null) {
                                        getBinding().round.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                                        holder.itemView.setPressed(false);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        }, 1500);

                                        Log.d("ITWLog", "run: "+mCanKeepUp);
                                        // Checked only at the end of a cycle, so a stop takes
                                        // effect once the current press has finished.
                                        if (mCanKeepUp) {
                                            mHandlerTotal.postDelayed(mRippleRunnable, 1500);
                                        }
                                    }
                                }
                            }, 1500);
                        }
                    }
                }
            }, 400);
        }
    };
}
