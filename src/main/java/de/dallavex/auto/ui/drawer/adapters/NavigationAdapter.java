/*
 * RecyclerView adapter that shows each NavigationItem as a text row and reports a row click
 * together with its item. updateItems replaces the internal list and redraws everything.
 * onCreateViewHolder gives each holder a single click handler that finds its item by the holder's
 * current adapter position, so clicks match the right row after the holder is rebound.
 */
package de.dallavex.auto.ui.drawer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.auto.R;
import de.dallavex.auto.ui.listeners.IOnItemClick;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationItemHolder> {

    /**
     * The adapter's own list; updateItems copies into it, so later changes to the caller's list do
     * not show until the next update.
     */
    private List<NavigationItem> items = new ArrayList<>();
    private IOnItemClick<NavigationItem> onItemClickListener;

    private void onHolderClick(NavigationItemHolder holder, View view) {
        if (onItemClickListener != null) {
            // The position is read at click time, not when the holder is created, because a holder
            // is reused for different rows.
            onItemClickListener.onClick(holder.holderView, items.get(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(IOnItemClick<NavigationItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list empties the menu; notifyDataSetChanged then rebinds every row.
     */
    public void updateItems(List<NavigationItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NavigationItemHolder holder, int position) {
        NavigationItem navigationItem = items.get(position);
        holder.setText(navigationItem.getStringResId());
    }


    @Override
    public NavigationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavigationItemHolder holder;
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_navigation_drawer, parent, false);
        holder = new NavigationItemHolder(view);
        // The listener is set once per holder; binding only changes the text.
        holder.holderView.setOnClickListener(v -> onHolderClick(holder, v));

        return holder;
    }

    public class NavigationItemHolder extends RecyclerView.ViewHolder {

        private View holderView;

        private TextView tvText;

        public NavigationItemHolder(View itemView) {
            super(itemView);
            this.holderView = itemView;
            this.tvText = itemView.findViewById(R.id.text);
        }

        /**
         * Takes a string resource id, not literal text.
         */
        public void setText(int stringResId) {
            tvText.setText(stringResId);
        }
    }

}
