/*
 * Shows a list of countries in a RecyclerView, where each entry's type field picks the row layout:
 * 0 gives a clickable flag-and-name row, any other value gives a divider row. update() replaces
 * the whole data set. A tap on a country row passes through dispatchItemClick and onHolderClick to
 * the IOnItemClickListener, which receives the model at the row's current position.
 */
package de.dallavex.auto.ui.select.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.auto.R;
import de.dallavex.auto.ui.select.interfaces.IOnItemClickListener;
import de.dallavex.auto.ui.select.model.CountryModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;


public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.Holder> {

    private static final String TAG = CountriesAdapter.class.getSimpleName();
    private List<CountryModel> data;
    private IOnItemClickListener<CountryModel> onItemClickListener;

    public CountriesAdapter() {
        data = new ArrayList<>();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 rows get a click listener, so divider rows never reach onItemClickListener.
        if (viewType==0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_country, parent, false);
            Holder holder = new Holder(view);
            view.setOnClickListener(v -> dispatchItemClick(this, holder, v));
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_country_devider, parent, false);
            return new Holder(view);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Divider rows have nothing to bind; their layout stays as inflated.
        if (getItemViewType(position)==0) {
            bindCountry(holder, position);
        }
    }

    private void bindCountry(Holder holder, int position) {
        CountryModel countryModel = getItemByPosition(position);
        if (countryModel != null) {
            holder.setCountryName(countryModel.shortName);
            holder.setFlagByShortName(countryModel.shortName);
        } else {
            holder.setFlagByShortName("");
            holder.setCountryName("Something wrong");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type field is returned directly as the view type that onCreateViewHolder
        // switches on.
        return getItemByPosition(position).type;
    }

    private CountryModel getItemByPosition(int position) {
        if (data.size()>position) {
            return data.get(position);
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(IOnItemClickListener<CountryModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's
     * collection are not seen; null leaves the list empty.
     */
    public void update(Collection<CountryModel> list) {
        data.clear();
        if (list!=null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    
    public static void dispatchItemClick(CountriesAdapter adapter, Holder holder, View view) {
        adapter.onHolderClick(holder, view);
    }

    private void onHolderClick(Holder holder, View v) {
            if (onItemClickListener != null) {
                // getLayoutPosition is read at click time, so the listener gets the model now at
                // that row, even after update() has changed the data.
                onItemClickListener.onItemClick(getItemByPosition(holder.getLayoutPosition()));
            }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private AppCompatImageView flagView;
        private AppCompatTextView nameView;

        public Holder(View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.flag_image);
            nameView = itemView.findViewById(R.id.country_text);
        }

        public void setCountryName(String shortName) {
            Locale locale = new Locale("", shortName);
            nameView.setText(locale.getDisplayCountry());
        }

        public void setFlagByShortName(String shortName) {
            // Builds the drawable name from the short name, e.g. "DE" becomes "autoid_de_flag";
            // Locale.ROOT keeps lower-casing independent of the device language, which matters for
            // letters such as "I" under a Turkish locale.
            int flagResource = getDrawableIdByName(flagView.getContext(), "autoid_" + shortName.toLowerCase(Locale.ROOT) + "_flag");
            flagView.setImageResource(flagResource);
        }


        private static int getDrawableIdByName(Context context, String drawableName) {
            Resources res = context.getResources();
            // getIdentifier returns 0 when no drawable has that name.
            return res.getIdentifier(drawableName, "drawable", context.getPackageName());
        }
    }
}
