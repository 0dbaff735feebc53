/*
 * Spinner adapter over a list of strings that uses one layout for the closed spinner and another
 * for its drop-down rows; in the drop-down, only the first row shows an arrow at its end.
 */
package de.dallavex.auto.ui.select.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.dallavex.auto.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private static final String TAG = CustomSpinnerAdapter.class.getSimpleName();
    private List<String> items;
    private Context context;

    public CustomSpinnerAdapter(Context context, List<String> items) {
        super(context, 0, items);
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Requires context to be an Activity, whose inflater is used; a recycled convertView
            // is reused as it is.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.cell_document_selection_spinner_drop_down, parent, false);
        }
        TextView txtView = ((TextView) convertView.findViewById(R.id.text));
        txtView.setText(getItem(position));
        // Views are recycled, so the else branch must clear the arrow that a reused first-row view
        // would still carry; position 0 gets the arrow and every other row gets none.
        if (position == 0) {
            txtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_gray_24dp, 0);
        } else {
            txtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.cell_document_selection_spinner, parent, false);
        }
        TextView txtView = ((TextView) convertView.findViewById(R.id.text));
        txtView.setText(getItem(position));
        return convertView;
    }
}
