/*
 * Adapts a list of campaigns to rows that show each campaign's name and its number of leaks, with
 * the id appended in debug builds. The view model's empty view is switched at construction and
 * again on each refresh, so it follows whether the list holds any campaign. Clicks and long clicks
 * go through the base adapter's handlers to the listener given to the constructor.
 */
package com.melnorix.leakreporter.adapters.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.SDT;
import com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;

import java.util.ArrayList;
import java.util.List;

public class CampaignsRecyclerAdapter extends BaseRecyclerAdapter<Campaign, CampaignsRecyclerAdapter.ViewHolder> {

    private ImageView imageViewEmpty;
    private CampaignsViewModel viewModel;

    public CampaignsRecyclerAdapter(CampaignsViewModel viewModel, Context applicationContext, ArrayList<Campaign> data, ImageView imageViewEmpty, OnRecyclerItemClickListener<Campaign, ViewHolder> listener) {
        super(applicationContext, data, listener);

        this.imageViewEmpty = imageViewEmpty;
        this.viewModel = viewModel;
        // A null or empty list shows the empty view; for example, a list of 3 campaigns hides it.
        if (data != null && data.size() > 0) {
            viewModel.hideEmptyView();
        } else {
            viewModel.showEmptyView();
        }
    }

    @Override
    public void refreshWithObjects(List<Campaign> items) {
        // The base refresh replaces the list content first, so the empty check below matches what
        // the list now shows.
        super.refreshWithObjects(items);

        if (items != null && items.size() > 0) {
            viewModel.hideEmptyView();
        } else {
            viewModel.showEmptyView();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_campain, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Handlers are set again on every bind because rows are recycled; they read the row's
        // current position when tapped.
        addClickListenerToPosition(holder, position);

        addLongClickListenerToPosition(holder, position);

        holder.displayCampaign(getItem(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTextView;
        private TextView mLeaksTextView;

        private ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            mNameTextView = itemView.findViewById(R.id.text_name);
            mLeaksTextView = itemView.findViewById(R.id.text_leaks);
        }

        public void displayCampaign(Campaign item) {
            mNameTextView.setText(item.getName());

            if (SDT.DEBUG) {
                mNameTextView.append(" (id=" + item.getId() + ")");
            }

            // The count is computed from Leak.getLeaksForCampaignID on every bind and formatted
            // into campaigns_leaks; a campaign with 4 leaks passes 4.
            mLeaksTextView.setText(String.format(itemView.getContext().getString(R.string.campaigns_leaks), Leak.getLeaksForCampaignID(item.getId()).size()));
        }
    }
}
