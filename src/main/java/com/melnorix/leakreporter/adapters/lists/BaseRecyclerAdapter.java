package com.melnorix.leakreporter.adapters.lists;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list and sends row clicks and long clicks to one shared listener. Subclasses
 * inflate rows and bind data.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected OnRecyclerItemClickListener<T, VH> mListener;
    protected ArrayList<T> mitems;
    protected Context mApplicationContext;

    /**
     * By default this returns an empty list, so reload() clears the list unless a subclass
     * overrides this method.
     */
    public ArrayList loadItems(){
        return new ArrayList<>();
    }

    /**
     * Only the application context is kept. The given list is stored as is, not copied.
     */
    public BaseRecyclerAdapter(Context context, ArrayList<T> objects, OnRecyclerItemClickListener<T, VH> listener) {
        this.mApplicationContext = context.getApplicationContext();
        mitems = objects;
        mListener = listener;
    }

    /** Allows to set a long click listener on an item of the list that is then returned
     *
     * @param holder
     * @param position
     */
    protected void addLongClickListenerToPosition(final VH holder, final int position) {
        View itemView = holder.itemView;
        // Replaces any handler left from an earlier bind of this recycled view.
        itemView.setOnLongClickListener(null);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener the long click returns false, so the event is not consumed.
                // The holder's current position, not the bound one: rows may have been inserted
                // or removed above it since. It has none while the list awaits a new layout.
                int current = holder.getAdapterPosition();
                if (mListener != null && current != RecyclerView.NO_POSITION) {
                    return mListener.onRecyclerItemLongClick(getItem(current), holder, current);
                }

                return false;
            }
        });
    }

    /** Allows to set a click listener on an item of the list that is then returned
     *
     * @param holder
     * @param position
     */
    protected void addClickListenerToPosition(final VH holder, final int position) {
        View itemView = holder.itemView;
        itemView.setOnClickListener(null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (mListener != null && current != RecyclerView.NO_POSITION) {
                    mListener.onRecyclerItemClick(getItem(current), holder, current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mitems.size();
    }

    /** Returns the object in the list at the given position
     *
     * @param position
     * @return the object at the given position
     */
    public T getItem(int position) {
        return mitems.get(position);
    }

    /**
     * Refresh the RecyclerView with a new list of objects. The given objects are copied first,
     * then replace the current content of the list.
     *
     * @param items
     */
    @SuppressWarnings("unchecked")
    public void refreshWithObjects(List<T> items) {
        // The copy is taken before clear() so that passing this adapter's own list, such as
        // getItems(), still works. Without it the source would be emptied before addAll.
        List<T> itemsToAdd = new ArrayList<>();
        for (T item : items) {
            itemsToAdd.add(item);
        }
        mitems.clear();
        mitems.addAll(itemsToAdd);
        // Rebinds every row without item animations.
        notifyDataSetChanged();
    }

    /**
     * Return the list of objects currently in the RecyclerView
     */
    public List<T> getItems() {
        // This is the live list. Changes made to it directly need a notify call before the view
        // shows them.
        return mitems == null ? new ArrayList<T>() : mitems;
    }

    /**
     * Add an object to the RecyclerView. The objects are always added to the end of the list
     *
     * @param item
     */
    public void addItem(T item) {
        mitems.add(item);
        // The new item's index is size minus one. For example, adding to 3 items notifies position
        // 3.
        notifyItemInserted(mitems.size() - 1);
    }

    /**
     * Add an object to the RecyclerView at the given position
     *
     * @param item
     */
    public void addItem(T item, int position) {
        // position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        mitems.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Reload the RecyclerView, that is delete its content, and load the objects using loadItems
     */
    public void reload() {
        // loadItems() returns a raw list, so its elements are not type-checked here.
        List newitems = loadItems();
        refreshWithObjects(newitems);
    }

// -----------------------------------------------------------------------------
// region Listener
// -----------------------------------------------------------------------------

    /**
     * Interface that defines which objects to implement to be able to react to click and long click
     * inside the cells of the RecyclerView
     *
     * @param <T>  Can be any type of object (Album, Photo, String...). It's the type of object
     *             displayed inside the list
     * @param <VH> Can be any type of class, it's the ViewHolder
     */
    public interface OnRecyclerItemClickListener<T, VH> {
        public void onRecyclerItemClick(T item, VH vh, int position);

        public boolean onRecyclerItemLongClick(T item, VH vh, int position);
    }

// endregion
}
