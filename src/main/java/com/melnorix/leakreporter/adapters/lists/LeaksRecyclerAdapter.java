/*
 * Adapts a campaign's leaks to rows that show a name, a location, a creation date, a thumbnail,
 * and a sent or not-sent icon with any sync error text. Each holder copies the campaign given to
 * setCampaign when it is created, and displayLeak reads that copy to build the name, so
 * setCampaign has to run before holders are created. The LeaksViewModel's empty view follows
 * whether the list holds any leak, both at construction and on each refresh. Fixed leaks are
 * dimmed to half opacity.
 */
package com.melnorix.leakreporter.adapters.lists;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.leaks.LeaksViewModel;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.network.PicassoCache;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LeaksRecyclerAdapter extends BaseRecyclerAdapter<Leak, LeaksRecyclerAdapter.ViewHolder> {

    private ImageView imageViewEmpty;
    private String myFormat = "dd-MM-yyyy";
    /**
     * Dates print as day, month and four-digit year joined by dashes, with the French locale;
     * every row uses this one formatter.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.FRANCE);
    private Campaign mCampaign;
    private LeaksViewModel viewModel;

    private ObservableInt firstCellHeight = new ObservableInt();

    /**
     * A null or empty list shows the empty view, and any leak at all hides it.
     */
    public LeaksRecyclerAdapter(LeaksViewModel viewModel, Activity applicationContext, ArrayList<Leak> data, ImageView imageViewEmpty, OnRecyclerItemClickListener<Leak, ViewHolder> listener) {
        super(applicationContext, data, listener);

        this.imageViewEmpty = imageViewEmpty;
        this.viewModel = viewModel;
        if (data != null && data.size() > 0) {
            this.viewModel.hideEmptyView();
        } else {
            this.viewModel.showEmptyView();
        }
    }

    /**
     * Holders copy this value only when they are created, so a later call does not reach holders
     * that already exist.
     */
    public void setCampaign(Campaign campaign) {
        mCampaign = campaign;
    }

    @Override
    public void refreshWithObjects(List<Leak> items) {
        // The base refresh replaces the content first, so the empty check below matches the rows
        // now shown.
        super.refreshWithObjects(items);

        if (items != null && items.size() > 0) {
            viewModel.hideEmptyView();
        } else {
            viewModel.showEmptyView();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_leak, parent, false);
        return new ViewHolder(itemView, mCampaign);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Without a listener no handlers are installed, so rows stay untappable instead of
        // carrying handlers that would find no listener.
        if (mListener != null) {
            addClickListenerToPosition(holder, position);
            addLongClickListenerToPosition(holder, position);
        }

        holder.displayLeak(getItem(position), position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mNameTextView;
        public TextView mLeaksTextView;
        public TextView mDateTextView;
        public TextView errorTextView;
        public ImageView mImageViewSent;
        public CircleImageView mImageView;
        public Campaign mCampaign;

        public ViewHolder(View itemView, Campaign campaign) {
            super(itemView);

            mCampaign = campaign;

            mNameTextView = itemView.findViewById(R.id.text_name);
            mLeaksTextView = itemView.findViewById(R.id.text_localization);
            mImageView = itemView.findViewById(R.id.avatar_leak);
            mImageViewSent = itemView.findViewById(R.id.image_sent);
            mDateTextView = itemView.findViewById(R.id.text_date);
            errorTextView = itemView.findViewById(R.id.error_textview);
        }

        public void displayLeak(Leak item, int position) {
            // With auto-increment the name is the leak string, a space and the label number, such
            // as the word followed by 12; otherwise the name is just 12.
            if (mCampaign.getAutoIncrement()) {
                mNameTextView.setText(itemView.getContext().getString(R.string.leak) + " " + item.getLabelNumber());
            } else {
                mNameTextView.setText("" + item.getLabelNumber());
            }

            mLeaksTextView.setText(item.getLocalisation());

            String dateValue = item.getCreatedAt() != null ? sdf.format(item.getCreatedAt()) : "";
            mDateTextView.setText(dateValue);

            // A missing creation date leaves the text empty, and GONE then removes the date view
            // from the layout; VISIBLE restores it on recycled rows.
            if (mDateTextView.getText().length() == 0) {
                mDateTextView.setVisibility(View.GONE);
            } else {
                mDateTextView.setVisibility(View.VISIBLE);
            }

            PicassoCache.getInstance().showThumbnails(item, mImageView);

            float alpha = 1f;

            // Looked up on every bind to learn whether any image of this leak still waits to be
            // sent.
            UnsendImage unsend = UnsendImage.getUnsendImageForLeakID(item.getId());

            // The sent logo is shown when the leak has an id, is not waiting for upload,
            // has no image left to upload and no sync error
            if ((item.getId() >= 0 && !item.isUpload()) && (unsend == null || !unsend.isAnyImageAvailable()) && item.getSyncError() == null) {
                Drawable drawable = ResourcesCompat.getDrawable(mApplicationContext.getResources(), R.drawable.ic_sent, null);

                mImageViewSent.setImageDrawable(drawable);
                // A sent row never shows error text, so an error left from an earlier bind of the
                // recycled row is hidden here.
                errorTextView.setVisibility(View.GONE);
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(mApplicationContext.getResources(), R.drawable.ic_not_sent, null);
                mImageViewSent.setImageDrawable(drawable);

                // A not-sent leak shows its error text only when a sync error exists; otherwise
                // the view is hidden so a recycled row keeps no old message.
                if (item.getSyncError() != null) {
                    errorTextView.setText(SDTError.getTextError(itemView.getContext(), item.getSyncError()));
                    errorTextView.setVisibility(View.VISIBLE);
                } else {
                    errorTextView.setVisibility(View.GONE);
                }
            }

            if (item.isFixed()) {
                alpha = 0.5f;
            }

            // The alpha is applied on every bind, returning to 1 for leaks that are not fixed, so
            // a recycled row that showed a fixed leak is not left dimmed; the date and error texts
            // keep full opacity.
            mImageViewSent.setAlpha(alpha);
            mImageView.setAlpha(alpha);
            mLeaksTextView.setAlpha(alpha);
            mNameTextView.setAlpha(alpha);
        }
    }
}
