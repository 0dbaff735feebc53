/*
 * Backs a searchable country list in a RecyclerView. allItems holds every country and
 * filteredItems holds the ones shown; CountryFilter replaces filteredItems, and all positions here
 * index that filtered list. Binding highlights the row at selectedPosition. A row click records
 * the selection and, through the listening CountryListFragment2, writes the country's label and
 * value into the data option at that fragment's position in the fragment tagged "a2". It then
 * notifies the options listener, hides the keyboard and ends with a call on the list fragment's
 * manager.
 */
package de.valvidex.core.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import de.valvidex.core.ui.CountryListCallback;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.BaseFragmentActivity;
import app.core.CountryItem;
import app.core.DataOption;
import app.core.FragmentNavigator;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public List<CountryItem> allItems = new ArrayList<>();

    public List<CountryItem> filteredItems = new ArrayList<>();

    public Context context;

    /**
     * Index into filteredItems of the highlighted row, or -1 for none; CountryFilter does not
     * reset it when the list changes.
     */
    public int selectedPosition = -1;
    public LayoutInflater inflater;

    public CountryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns a filter that can be used to constrain data with a filtering
     * pattern.
     * <p>
     * <p>This method is usually implemented by {@link Adapter}
     * classes.</p>
     *
     * @return a filter used to constrain data
     */
    @Override
    public Filter getFilter() {
        return new CountryFilter(this);
    }

    @Override
    public int getItemCount() {
        // The count follows filteredItems, not allItems, so row positions map onto the filtered
        // list.
        return  FragmentNavigator.size(filteredItems);
    }


    public SelectionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        final TextView titleView = countryViewHolder.titleView;
        final ImageView flagView = countryViewHolder.flagView;;

        titleView.setText(filteredItems.get(position).label);

        // Both branches set color, typeface and flag visibility, because recycled holders keep
        // whatever a previous row set. INVISIBLE keeps the flag's space, so the text does not
        // shift between rows.
        if (selectedPosition == position) {
            titleView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));

            IDnowCommonUtils.applyTypeface(context, titleView, "bold");
            flagView.setVisibility(View.VISIBLE);
        } else {
            titleView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));
            IDnowCommonUtils.applyTypeface(context, titleView, "regular");
            flagView.setVisibility(View.INVISIBLE);
        }

        // A fresh listener is set on every bind, replacing the one set in the holder constructor,
        // because a view keeps only one click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public int position;

            {
                // The position is captured at bind time. notifyDataSetChanged rebinds every row,
                // so each listener is renewed whenever the list changes.
                this.position = holder.getAdapterPosition();
            }

            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Rebinding all rows clears the old highlight and draws the new one.
                notifyDataSetChanged();

                SelectionListener selectionListener = listener;
                if (selectionListener != null) {
                    CountryItem item = filteredItems.get(position);
                    // The listener is cast to CountryListFragment2 and its own listener to
                    // CountryListCallback; any other implementation throws ClassCastException
                    // here.
                    CountryListFragment2 countryListFragment = (CountryListFragment2) selectionListener;
                    CountryListFragment2.CountryListListener countryListListener = countryListFragment.listener;
                    // The option index to update is the one the list fragment read from its
                    // position_data argument.
                    int optionPosition = countryListFragment.position;
                    String label = item.label;
                    String value = item.value;
                    BaseFragmentActivity activity = ((CountryListCallback) countryListListener).activity;
                    int activityIndex = IDnowActivity.DEFAULT_INDEX;
                    // Throws NullPointerException at once if the callback holds no activity,
                    // before the fragment lookup.
                    Objects.requireNonNull(activity);
                    int optionsIndex = a2.DEFAULT_INDEX;
                    // the data option screen is looked up by its fragment tag
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("a2");
                    a2 optionsFragment;
                    // findFragmentByTag returns null when no fragment with that tag is added. In
                    // that case no option is updated, but the call on the list fragment's manager
                    // below still runs.
                    if (fragment != null) {
                        optionsFragment = (a2) fragment;
                    } else {
                        optionsFragment = null;
                    }
                    if (optionsFragment != null) {
                        DataOptionAdapter optionAdapter = optionsFragment.adapter;
                        Objects.requireNonNull(optionAdapter);
                        new StringBuilder().append("IDnowDataOption{position=").append(optionPosition).append(", label='")
                                .append(label).append('\'').append('}');
                        // The country's label and value overwrite the existing option at
                        // optionPosition, which must be a valid index, and only that row is then
                        // refreshed. For example, position_data 2 updates options.get(2).
                        optionAdapter.options.get(optionPosition).label = label;
                        optionAdapter.options.get(optionPosition).value = value;
                        optionAdapter.notifyItemChanged(optionPosition);
                        // The whole options list goes to the adapter's listener, which must be a
                        // DataOptionsCallback for the cast below.
                        DataOptionAdapter.Listener optionListener = optionAdapter.listener;
                        List<DataOption> options = optionAdapter.options;
                        ((DataOptionsCallback) optionListener).onOptionsChanged(options);
                        IDnowCommonUtils.hideKeyboard(optionsFragment.getContext(), optionsFragment.inputView);
                    }
                    countryListFragment.getFragmentManager().Z();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.country_item_layout, parent, false);
        return new CountryViewHolder(view);
    }

    /**
     * Holder for one row, made of the country title and the flag image that marks the selected
     * row.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView flagView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.country_item);
            flagView = itemView.findViewById(R.id.idnow_country_flag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                }
            });

            IDnowCommonUtils.applyTypeface(context, titleView, "regular");
        }
    }

    /**
     * Marker interface with no methods; the click handler casts whatever implements it to
     * CountryListFragment2.
     */
    public interface SelectionListener {
    }


}
