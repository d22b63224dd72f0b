/*
 * Drives the ranking screen. When the view attaches, the list is filled at once with rankings from
 * the local store. On the first attach and on each swipe-to-refresh, fresh rankings are requested
 * from the API. A non-empty result is saved to Realm and pushed into the adapter. Any server error
 * is shown in a dialog, and the refresh spinner is stopped once any response arrives.
 */
package com.melnorix.leakreporter.fragments.ranking;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.adapters.lists.RankingRecyclerAdapter;
import com.melnorix.leakreporter.databinding.FragmentRankingBinding;
import com.melnorix.leakreporter.models.Ranking;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.network.ApiRetriever;
import com.melnorix.leakreporter.network.JsonParser;
import com.melnorix.leakreporter.network.ResponseCallback;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * View model to bind ranking view with ranking fragment
 */
public class RankingViewModel extends ViewModel<FragmentRankingBinding> {


    private RankingRecyclerAdapter adapter;
    ArrayList<Ranking> rankings;

    @Override
    public void onViewAttached(boolean initiallyAttached) {
        super.onViewAttached(initiallyAttached);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getColor(R.color.gray)).margin(48, 0).build());

        // Cached rankings give the list content before the network call returns or when it fails.
        rankings = Ranking.getRankings();

        this.adapter = new RankingRecyclerAdapter(getContext(), rankings, null);
        getBinding().recyclerView.setAdapter(this.adapter);

        getBinding().refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshData();
                    }
                }
        );

        getBinding().refresh.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.primary, null),
                ResourcesCompat.getColor(getResources(), R.color.accent, null)
        );

        // The fetch runs only on the first attach, so a later reattach reuses the data it already
        // has unless the user swipes.
        if(initiallyAttached)
        {
            refreshData();
        }

    }

    /**
     * Refresh datas with the API
     */
    public void refreshData() {

        ApiRetriever.getInstance().rankings(new ResponseCallback() {
            @Override
            public void onSuccess(String response, int statusCode) {
                super.onSuccess(response, statusCode);

                List<Ranking> rankings = JsonParser.listFromJsonArray(response, "ranking", Ranking.class);
                // A null or empty parse result leaves both the stored rankings and the visible
                // list unchanged.
                if (rankings != null && rankings.size() > 0 ) {
                    RealmHelper.getInstance().saveObjects(rankings);

                    // The adapter is created in onViewAttached, so a response arriving before that
                    // point only updates the store.
                    if(adapter != null)
                        adapter.refreshWithObjects(rankings);
                }
            }

            @Override
            public void onFailure(String error, int statusCode) {
                super.onFailure(error, statusCode);
                SDTError sdtError = new SDTError(error);
                // An error code of -1 shows the generic unknown-error string; any other code shows
                // the server's message.
                if(sdtError.code != -1)
                    DialogUtils.showErrorDialog(getContext(), sdtError.message);
                else
                    DialogUtils.showErrorDialog(getContext(), R.string.error_unknown);
            }

            // A network-level IOException adds no dialog of its own here and only reaches the
            // parent callback.
            @Override
            public void onFailure(Call call, IOException error) {
                super.onFailure(call, error);
            }

            @Override
            public void onAnyResponse() {
                super.onAnyResponse();
                // The binding may already be gone when the response arrives, so it is checked
                // before the spinner is stopped.
                if(getBinding() != null && getBinding().refresh != null)
                    getBinding().refresh.setRefreshing(false);
            }
        });
    }
}
