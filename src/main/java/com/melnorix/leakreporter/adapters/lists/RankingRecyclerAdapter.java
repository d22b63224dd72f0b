/*
 * Adapts a list of rankings to rows showing each nickname, its number of leaks, and its rank
 * inside a colored circle. Ranks 1, 2 and 3 get gold, silver and bronze circles, and any other
 * rank gets blue. Binding installs no click handlers, so the listener passed to the constructor is
 * kept by the base adapter but never reached from rows.
 */
package com.melnorix.leakreporter.adapters.lists;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.models.Ranking;

import java.util.ArrayList;

public class RankingRecyclerAdapter extends BaseRecyclerAdapter<Ranking, RankingRecyclerAdapter.ViewHolder> {

    public RankingRecyclerAdapter(Context applicationContext, ArrayList<Ranking> data, OnRecyclerItemClickListener<Ranking, ViewHolder> listener) {
        super(applicationContext, data, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ranking, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.displayRanking(getItem(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTextView;
        private TextView mLeaksTextView;
        private TextView mTextViewRanking;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTextView = itemView.findViewById(R.id.text_name);
            mLeaksTextView = itemView.findViewById(R.id.text_leaks);
            mTextViewRanking = itemView.findViewById(R.id.textview_rank);
        }

        public void displayRanking(Ranking item) {

            Context context = itemView.getContext();

            mNameTextView.setText(item.getNickname());
            String numberLeaks = String.valueOf(item.getNumberLeaks());
            // The leak count is turned into a string and passed as the argument of
            // ranking_number_leaks.
            mLeaksTextView.setText(context.getString(R.string.ranking_number_leaks, numberLeaks));

            Drawable background;

            // The rank is compared as a long value; for example, rank 2 picks the silver circle,
            // while rank 0 or 7 picks blue.
            long rank = item.getRank().longValue();

            if (rank == 1L)
                background = ContextCompat.getDrawable(context, R.drawable.shape_circle_gold);
            else if (rank == 2L)
                background = ContextCompat.getDrawable(context, R.drawable.shape_circle_silver);
            else if (rank == 3L)
                background = ContextCompat.getDrawable(context, R.drawable.shape_circle_bronze);
            else background = ContextCompat.getDrawable(context, R.drawable.shape_circle_blue);
            // The background is set on every bind, so a recycled row never keeps the color of the
            // rank it showed before.
            ViewCompat.setBackground(mTextViewRanking, background);

            // The circle shows the text of getRank itself, not the long used above to choose the
            // color.
            mTextViewRanking.setText(String.valueOf(item.getRank()));
        }
    }
}
