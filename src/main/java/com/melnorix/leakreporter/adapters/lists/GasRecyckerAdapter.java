/*
 * Adapts a list of gases to rows that show each gas's name and price, each row with its own delete
 * button. The base adapter gets no item listener, so row taps reach no listener. Delete presses go
 * to the GasRecyclerDeleteListener instead, which receives the gas and the row's current position
 * and decides what to do with them.
 */
package com.melnorix.leakreporter.adapters.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.models.Gas;

import java.util.ArrayList;

public class GasRecyckerAdapter extends BaseRecyclerAdapter<Gas, GasRecyckerAdapter.ViewHolder> {

    private GasRecyclerDeleteListener deleteListener;

    public interface GasRecyclerDeleteListener {
        public void onGasItemDeletePressed(Gas item, int position);
    }

    public GasRecyckerAdapter(Context applicationContext, ArrayList<Gas> dataset, GasRecyclerDeleteListener deleteListener) {
        // With a null item listener the base click handlers do nothing, even though one is
        // installed on each bind.
        super(applicationContext, dataset, null);

        this.deleteListener = deleteListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gas, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        addClickListenerToPosition(holder, position);

        // Kept final so that the delete handler below captures the gas bound at this moment.
        final Gas gas = getItem(position);
        holder.displayGas(gas);

        // The delete handler is replaced on each bind so it reports this bind's gas, at the row's
        // current position: rows may have been inserted or removed above it since.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int current = holder.getAdapterPosition();
                if (deleteListener != null && current != RecyclerView.NO_POSITION) {
                    deleteListener.onGasItemDeletePressed(gas, current);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTextView;
        private TextView mPriceTextView;
        public ImageButton deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);

            mNameTextView = itemView.findViewById(R.id.text_name);
            mPriceTextView = itemView.findViewById(R.id.text_price);
            deleteButton = itemView.findViewById(R.id.button_delete);

            // The icon is the same for every row, so it is set once when the holder is created
            // rather than on each bind; it is loaded as a vector drawable from the application
            // context's resources.
            VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(mApplicationContext.getResources(),
                    R.drawable.ic_action_delete, null);
            deleteButton.setImageDrawable(vectorDrawable);
        }

        public void displayGas(Gas gas) {
            mNameTextView.setText(gas.getName());
            // The price is shown as String.valueOf of the value from getPrice, with no formatting
            // added here.
            mPriceTextView.setText(String.valueOf(gas.getPrice()));
        }
    }
}
