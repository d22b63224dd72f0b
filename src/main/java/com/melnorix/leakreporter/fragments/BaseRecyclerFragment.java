package com.melnorix.leakreporter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.adapters.lists.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its view tree in code: a SwipeRefreshLayout wrapping a FrameLayout that holds a progress
 * container and a list container, which in turn holds an empty text view and the RecyclerView.
 * Subclasses supply the adapter through createAdapter(), items through loadItems() and paging
 * through onLoadMore().
 */
public class BaseRecyclerFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{

    protected RecyclerView.LayoutManager mLayoutManager;
    protected int mStartOffset;
    protected int maxResults;
    protected BaseRecyclerAdapter mAdapter;
    View mEmptyView;
    protected FrameLayout root;
    private boolean isPaginationEnabled;
    private boolean mSaveItemsInBundle;
    protected int mPage;
    TextView mStandardEmptyView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    View mProgressContainer;
    View mRecyclerViewContainer;
    boolean mRecyclerViewShown;
    CharSequence mEmptyText;
    protected RecyclerView mRecyclerView;
    protected int mSelectedIndex;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    protected SearchView mSearchView;
    protected String mSearchQuery;

    private final Handler mHandler = new Handler();
    /**
     * Posted from ensureList() so the list is offered focus on a later main-loop pass.
     * onDestroyView() removes it before mRecyclerView is nulled, so it never runs against a null
     * list.
     */
    private final Runnable mRequestFocus = new Runnable()
    {
        @Override
        public void run()
        {
            mRecyclerView.focusableViewAvailable(mRecyclerView);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FragmentActivity act = getActivity();

        // showEmptyView() and hideEmptyView() also use `root` to add and remove a custom empty
        // view on top of the list.
        root = new FrameLayout(act);
        // ------------------------------------------------------------------

        root.setId(android.R.id.content);

        // ------------------------------------------------------------------

        LinearLayout pframe = new LinearLayout(act);
        pframe.setId(R.id.recycler_progress_container_id);
        pframe.setOrientation(LinearLayout.VERTICAL);
        // Starts hidden. setListShown() always shows exactly one of this and the list container.
        pframe.setVisibility(View.GONE);
        pframe.setGravity(Gravity.CENTER);

        ProgressBar progress = new ProgressBar(act, null, android.R.attr.progressBarStyleLarge);
        pframe.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pframe, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // ------------------------------------------------------------------

        FrameLayout lframe = new FrameLayout(act);
        lframe.setId(R.id.recycler_list_container_id);

        TextView tv = new TextView(getActivity());
        // ensureList() finds this view by id and hides it.
        tv.setId(R.id.recycler_empty_textview_id);
        tv.setGravity(Gravity.CENTER);
        lframe.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RecyclerView recyclerView = new RecyclerView(getActivity());
        // ensureList() finds the list through this id.
        recyclerView.setId(android.R.id.list);
        lframe.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(lframe, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ------------------------------------------------------------------

        mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(getActivity());
        // The swipe layout is what getView() returns, so ensureList() resolves the children by id
        // instead of treating the root as the RecyclerView.
        mSwipeRefreshLayout.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // getResources() needs the fragment attached.
        if (isAdded())
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.accent));

        return mSwipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // ensureList() needs getView(), which is non-null only from here on. Called during
        // onCreateView() it would throw.
        ensureList();

        mLayoutManager = createLayoutManager();
        setLayoutManager(mLayoutManager);
        // Subclasses provide their adapter through createAdapter(). An adapter kept from an
        // earlier view was re-attached by ensureList() and keeps its loaded pages.
        if (mAdapter == null)
            setAdapter();
        else
            checkifEmpty();

        if (getRecyclerView() != null)
        {
            RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
            if (itemDecoration != null)
                getRecyclerView().addItemDecoration(itemDecoration);

            // createLayoutManager() runs a second time here. The new instance replaces the first
            // both on the RecyclerView and in mLayoutManager, so overrides must cope with two
            // calls.
            mLayoutManager = createLayoutManager();
            if (mLayoutManager != null)
                getRecyclerView().setLayoutManager(mLayoutManager);
        }

        // Swipe to refresh starts disabled. Subclasses enable it once the view exists.
        setSwipeToRefreshEnabled(false);
    }

    protected RecyclerView.LayoutManager createLayoutManager()
    {
        return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    }

    public RecyclerView.LayoutManager getLayoutManager()
    {
        return mLayoutManager;
    }

    /**
     * Set the layout manager to use with the recycler view
     *
     * @param layout Layout manager to use
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout)
    {
        mLayoutManager = layout;
        // getRecyclerView() throws IllegalStateException if called before the view is created.
        getRecyclerView().setLayoutManager(mLayoutManager);
    }

    //to be override by subclasses, dummy implementation here
    protected ArrayList<T> loadItems()
    {
        return new ArrayList<T>();
    }

    @Override
    public void onDestroyView()
    {
        mHandler.removeCallbacks(mRequestFocus);
        // Nulling these lets ensureList() rebuild them for a recreated view. mAdapter is kept, so
        // ensureList() re-attaches it.
        mRecyclerView = null;
        mRecyclerViewShown = false;
        mRecyclerViewContainer = null;
        mProgressContainer = null;
        mEmptyView = null;
        mStandardEmptyView = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            // These keys must match the ones written in onSaveInstanceState().
            mSelectedIndex = savedInstanceState.getInt("index");
            mPage = savedInstanceState.getInt("page");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (!isAdded())
            return;

        // A new listener is added for each activity creation, after the view is built.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                if (!isPaginationEnabled)
                    return;

                // Paging only works with LinearLayoutManager and its subclasses.
                if (mLayoutManager != null && mLayoutManager instanceof LinearLayoutManager)
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();

                    if (canLoadMore)
                    {
                        // Fires when the last item is on screen. For example, 10 visible children
                        // starting at position 40 out of 50 items gives 40 + 10 >= 50. canLoadMore
                        // then stays false until refreshWithObjects() or enablePagination(), so
                        // each page is requested once.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            canLoadMore = false;
                            onLoadMore();
                        }
                    }

                }
            }
        });


    }

    protected boolean canLoadMore = true;

    public void onLoadMore()
    {
        // The default only logs. Paging subclasses override this.
        Log.e("SURecyclerFragment", "Override the onLoadMore() mthod !");
    }

    /**
     * Sets the adapter of the recycler view.
     */
    public void setListAdapter(BaseRecyclerAdapter adapter)
    {
        mAdapter = adapter;

        if (mRecyclerView != null)
        {

            mRecyclerView.setAdapter(mAdapter);
            // The fade animation runs only when the view is attached to a window.
            setListShown(true, this.getView().getWindowToken() != null);
        }
    }

    /**
     * Set up the {@link RecyclerView} if needed.
     */
    private void ensureList()
    {
        // Returns early once the list is known, so repeated calls are cheap.
        if (mRecyclerView != null)
            return;

        View root = getView();
        if (root == null)
        {
            throw new IllegalStateException("Content view not yet created");
        }

        // This branch is taken only if the root view is itself the RecyclerView. With the tree
        // built in onCreateView(), the lookup branch runs.
        if (root instanceof RecyclerView)
        {
            mRecyclerView = (RecyclerView) root;
        }
        else
        {
            mStandardEmptyView = root.findViewById(R.id.recycler_empty_textview_id);
            if (mStandardEmptyView == null)
            {
                // When the standard text view is absent, a custom layout's android.R.id.empty view
                // is used instead.
                mEmptyView = root.findViewById(android.R.id.empty);
            }
            else
                mStandardEmptyView.setVisibility(View.GONE);

            mProgressContainer = root.findViewById(R.id.recycler_progress_container_id);
            mRecyclerViewContainer = root.findViewById(R.id.recycler_list_container_id);

            mRecyclerView = root.findViewById(android.R.id.list);
            if (mEmptyView == null)
            {
                if (mEmptyText != null)
                {
                    mStandardEmptyView.setText(mEmptyText);
                }
            }
        }

        // Marked shown first. A pending adapter then needs no transition, and the path without an
        // adapter makes a real switch to the progress indicator.
        mRecyclerViewShown = true;

        if (mAdapter != null)
        {
            BaseRecyclerAdapter adapter = mAdapter;
            mAdapter = null;
            // setListAdapter() stores the adapter again and attaches it to the newly found list.
            setListAdapter(adapter);
        }
        else
        {
            // We are starting without an adapter, so assume we won't
            // have our data right away and start with the progress indicator.
            if (mProgressContainer != null)
            {
                setListShown(false, false);
            }
        }

        mHandler.post(mRequestFocus);
    }

    public RecyclerView getRecyclerView()
    {
        ensureList();
        return mRecyclerView;
    }

    /**
     * Control whether the list is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     * <p/>
     * <p/>
     * The default behavior of this fragment is to start with the list not being shown, only
     * showing it once an adapter has been given with {@link #setListAdapter(BaseRecyclerAdapter)}.
     *
     * @param shown True if the list view is to be displayed to the user, false
     *              if the waiting indicator is to be shown.
     * @see #setListShownNoAnimation(boolean)
     */
    public void setListShown(boolean shown)
    {
        // Every exception is swallowed here, including the IllegalStateException for a custom
        // content view, so callers get no signal.
        try
        {
            setListShown(shown, true);
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Like {@link #setListShown(boolean)}, but no animation is used when
     * transitioning from the previous state.
     */
    public void setListShownNoAnimation(boolean shown)
    {
        setListShown(shown, false);
    }

    /**
     * Control whether the list is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     *
     * @param shown   True if the list view is to be displayed to the user, false
     *                if the waiting indicator is to be shown.
     * @param animate Determines if the transition to the new state is an animated
     *                transition, or takes place immediately.
     */
    private void setListShown(boolean shown, boolean animate)
    {
        ensureList();
        // The progress container exists only in the view tree built in onCreateView().
        if (mProgressContainer == null)
        {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        // Repeated calls with the same state do nothing and restart no animation.
        if (mRecyclerViewShown == shown)
        {
            return;
        }
        mRecyclerViewShown = shown;
        if (shown)
        {
            if (animate)
            {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out));
                mRecyclerViewContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
            }
            else
            {
                // Any running fade is cleared so it cannot play over the immediate switch.
                mProgressContainer.clearAnimation();
                mRecyclerViewContainer.clearAnimation();
            }
            mProgressContainer.setVisibility(View.GONE);
            mRecyclerViewContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            if (animate)
            {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
                mRecyclerViewContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out));
            }
            else
            {
                mProgressContainer.clearAnimation();
                mRecyclerViewContainer.clearAnimation();
            }
            mProgressContainer.setVisibility(View.VISIBLE);
            mRecyclerViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Get the adapter associated with this fragment's RecyclerView.
     */
    public RecyclerView.Adapter getListAdapter()
    {
        return mAdapter;
    }

    public void refreshWithObjects(ArrayList<T> items)
    {
        // The offset advances by the page size: two pages of 20 items give 40. A null list counts
        // as 0 and becomes an empty list. canLoadMore is reset so scrolling can ask for the next
        // page.
        mStartOffset += items == null ? 0 : items.size();
        canLoadMore = true;
        createOrUpdateAdapter(items == null ? new ArrayList<T>() : items);
    }

    public void refreshWithObjectsOnUIThread(ArrayList<T> items)
    {
        // Same as refreshWithObjects(), but the adapter work is posted to the UI thread for
        // callers on other threads.
        mStartOffset += items == null ? 0 : items.size();
        canLoadMore = true;
        createOrUpdateAdapterOnUIThread(items == null ? new ArrayList<T>() : items);
    }

    public void reloadItems()
    {
        mStartOffset = 0;
        if (mAdapter != null)
            mAdapter.reload();
        else
            setAdapter();
    }


    protected void createOrUpdateAdapterOnUIThread(final ArrayList<T> objects)
    {
        // When detached, the items are dropped without notice.
        if (!isAdded())
            return;
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                createOrUpdateAdapter(objects);
            }
        });
    }

    /**
     * This method will either create a new adapter or see if the adapter requires update
     */
    protected void createOrUpdateAdapter()
    {
        createOrUpdateAdapter(loadItems());
    }


    /**
     * This method will either create a new adapter or see if the adapter requires update
     */
    protected void createOrUpdateAdapter(List<T> items)
    {
        // On the first call `items` is not passed on: createAdapter() must load its own data.
        // Later calls notify first and then hand the items to the adapter.
        if (mAdapter == null)
            setAdapter();
        else
        {
            notifyAdapter();
            mAdapter.refreshWithObjects(items);
        }
        // createAdapter() may return null, and then the empty check is skipped.
        if (mAdapter != null)
        {
            checkifEmpty();
        }
    }

    private void checkifEmpty()
    {
        // Requires a non-null adapter whose getItems() is non-null.
        if (mAdapter.getItems().size() == 0)
        {
            showEmptyView();
        }
        else
        {
            hideEmptyView();
        }
    }

    /***
     * This method sets the adapter to the list view.
     */
    private void setAdapter()
    {
        // The adapter is built only while added. Otherwise mAdapter keeps its previous value.
        if (isAdded())
        {
            mAdapter = createAdapter();
            onAdapterCreated();
            // createAdapter() may return null: the empty check then waits for an adapter and the
            // null is logged below.
            if (mAdapter != null)
                checkifEmpty();
        }

        if (mAdapter == null)
        {
            Log.e("RecyclerFragment", "ADAPTER NULL, subclass must override the method createdAdapter()");
        }
        else if (isAdded())
        {
            try
            {
                setListAdapter(mAdapter);
            }
            catch (IllegalStateException e)
            {
                // Retried after 80 ms. Each retry calls createAdapter() again, and retries go on
                // as long as the exception recurs while the fragment is added.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setAdapter();
                    }
                }, 80);
            }

        }
    }


    /***
     * Notify an update of the content of the adapter
     */
    protected void notifyAdapter()
    {
        mAdapter.notifyDataSetChanged();
    }

    /***
     * Method to return a BaseRecyclerAdapter
     */
    protected BaseRecyclerAdapter createAdapter()
    {
        // The default returns null. Subclasses override it to supply their adapter.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Save the current index and page
        outState.putInt("index", mSelectedIndex);
        outState.putInt("page", mPage);
    }


    public SearchView getSearchView()
    {
        return mSearchView;
    }

    /**
     * Enables or disables swipe to refresh
     *
     * @param enabled toggle value
     */
    public void setSwipeToRefreshEnabled(boolean enabled)
    {
        // mSwipeRefreshLayout exists only after onCreateView(), so calling this earlier throws.
        mSwipeRefreshLayout.setEnabled(enabled);
        this.setOnRefreshListener(enabled ? this : null);

    }

    public void setSwipeToRefreshEnabled(boolean enabled, boolean isFragmentWithTwoSwipeRefreshLayout)
    {
        mSwipeRefreshLayout.setEnabled(enabled);
        // With the second flag false, enabling keeps whatever listener is already set. Disabling
        // always clears it.
        if (enabled && isFragmentWithTwoSwipeRefreshLayout)
            this.setOnRefreshListener(this);
        else if (!enabled)
            this.setOnRefreshListener(null);

    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener)
    {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    @Override
    public void onRefresh()
    {
        // Only resets the offset. The spinner is not stopped here, so overrides reload and call
        // setRefreshing(false).
        mStartOffset = 0;
    }


    /**
     * An inner class, so it can reach the fragment's RecyclerView.
     */
    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout
    {

        /**
         * Constructor
         *
         * @param context - The Context the view is running in, through which it can
         *                access the current theme, resources, etc.
         */
        public ListFragmentSwipeRefreshLayout(Context context)
        {
            super(context);
        }

        /**
         * Utility method to check whether the RecyclerView can scroll up from it's current position
         *
         * @return true if the {@link RecyclerView} can scroll upwards
         */
        @Override
        public boolean canChildScrollUp()
        {
            final RecyclerView rv = getRecyclerView();

            // A list that is not VISIBLE counts as unable to scroll up, so the pull gesture may
            // start.
            if (rv.getVisibility() == View.VISIBLE)
            {
                return canRecyclerViewScrollUp(rv);
            }
            return false;
        }

        private boolean canRecyclerViewScrollUp(RecyclerView list)
        {
            // -1 checks the upward direction. A null list counts as scrollable, which blocks the
            // refresh gesture.
            return list == null ? true : ViewCompat.canScrollVertically(list, -1);
        }
    }

    public boolean isRefreshing()
    {
        return mSwipeRefreshLayout.isRefreshing();
    }

    public void setRefreshing(boolean refreshing)
    {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setColorSchemeResources(int colorRes1, int colorRes2, int colorRes3, int colorRes4)
    {
        mSwipeRefreshLayout.setColorSchemeResources(colorRes1, colorRes2, colorRes3, colorRes4);
    }

    public void setColorSchemeColors(int color1, int color2, int color3, int color4)
    {
        mSwipeRefreshLayout.setColorSchemeColors(color1, color2, color3, color4);
    }

    /**
     * Called right after createAdapter(), before the empty check and before the adapter is
     * attached.
     */
    public void onAdapterCreated()
    {

    }


    protected RecyclerView.ItemDecoration createItemDecoration()
    {
        return null;
    }


    public void setSaveItemsInBundle()
    {
        mSaveItemsInBundle = true;
    }

    public void enablePagination()
    {
        isPaginationEnabled = true;
        canLoadMore = true;
    }

    public void disablePagination()
    {
        // Stops further onLoadMore() calls until enablePagination() runs.
        canLoadMore = false;
        isPaginationEnabled = false;
    }

    /**
     * Override in child class to return another emptyView
     *
     * @return the custom emptyView
     */
    protected View createEmptyView()
    {
        return null;
    }

    /**
     * Shows an emptyView in the fragment
     */
    protected void showEmptyView()
    {
        if (!isAdded())
            return;
        if (getActivity() == null)
            return;
        // The custom empty view is created once and reused. It is added to `root` only while it
        // has no parent, so it is never attached twice.
        if (mEmptyView == null)
            mEmptyView = createEmptyView();
        if (mEmptyView != null && mEmptyView.getParent() == null && root != null)
        {
            mEmptyView.setVisibility(View.VISIBLE);
            root.addView(mEmptyView);
        }
    }

    /**
     * Hides the emptyView
     */
    protected void hideEmptyView()
    {
        // The empty view is removed only while visible, which keeps show and hide calls paired.
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE)
        {
            mEmptyView.setVisibility(View.GONE);
            if (mEmptyView.getParent() != null && root != null)
                root.removeView(mEmptyView);

        }
    }

    public void resetAdapter()
    {
        // mAdapter is cleared first so reloadItems() goes through setAdapter() and builds a fresh
        // adapter. setListAdapter(null) detaches the old one from the list.
        mAdapter = null;
        setListAdapter(null);
        reloadItems();
    }

    protected void search(String query)
    {
        //to be implemented by subclasses that need it
    }

    public BaseRecyclerAdapter<T, ?> getAdapter()
    {
        return mAdapter;
    }

    public String setSearchHint()
    {
        return null;
    }
}
