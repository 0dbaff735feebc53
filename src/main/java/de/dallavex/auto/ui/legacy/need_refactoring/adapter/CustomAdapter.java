/*
 * An ArrayAdapter for spinners that styles the closed row and the drop-down rows. In language mode
 * it also shows a flag chosen by item position. The layout passed in decides error mode, which
 * skips the normal styling of the closed row. Drop-down rows always, and closed rows in language
 * mode, take their text from the item cast to Integer. Items must therefore be string resource
 * ids.
 */
package de.dallavex.auto.ui.legacy.need_refactoring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.dallavex.auto.R;

import java.util.List;

import androidx.core.content.ContextCompat;

public class CustomAdapter<T> extends ArrayAdapter<T> {

    // true when the items are languages, each shown with its flag
    private boolean isLanguage;
    /**
     * True when the adapter was built with the spinner_error layout; only getView reads it.
     */
    private boolean error;

    public CustomAdapter(Context context, int resource, int textViewResourceId, List<T> objects, boolean isLanguage) {
        super(context, resource, textViewResourceId, objects);
        this.isLanguage = isLanguage;

        // Error mode depends only on which layout resource is passed, not on the data.
        if (resource == R.layout.spinner_error) {
            this.error = true;
        } else {
            this.error = false;
        }
    }

    /**
     * This constructor leaves isLanguage false, so no flags are shown.
     */
    public CustomAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);

        if (resource == R.layout.spinner_error) {
            this.error = true;
        } else {
            this.error = false;
        }
    }

    /**
     * Maps positions 1 to 4 to flag drawables; position 0 and positions from 5 up return -1, which
     * means no flag. Example: position 2 gives flag_england, and position 0 gives -1, so the flag
     * is hidden.
     */
    private int getIconForItemPosition(int pos) {
        switch (pos) {
            case 1:
                return R.drawable.flag_germany;
            case 2:
                return R.drawable.flag_england;
            case 3:
                return R.drawable.flag_spain;
            case 4:
                return R.drawable.flag_romania;
            default:
                return -1;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Drop-down rows are built with super.getView, so they use the same layout resource as the
        // closed spinner row rather than a separate drop-down layout.
        View view = super.getView(position, convertView, parent);
        if (position + 1 < getCount()) {

            view.findViewById(R.id.backgroundSpinnerSelected);
        }

        ImageView icon = (ImageView) view.findViewById(R.id.ivSpinnerSelected);

        // Only the first row shows the drop-down arrow. Other rows use INVISIBLE rather than GONE,
        // so their icon keeps its space and the text stays aligned.
        if(position>0) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(getContext().getDrawable(R.drawable.ic_arrow_drop_down_blue_24dp));
            icon.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView textView = (TextView) view.findViewById(R.id.tvSpinnerSelected);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // In language mode the flag is made visible first, then hidden if there is no icon; this
        // is needed because a recycled row may carry an earlier visibility.
        if (isLanguage) {

            ImageView flag = (ImageView) view.findViewById(R.id.spinnerFlag);
            flag.setVisibility(View.VISIBLE);

            int resDrawable = getIconForItemPosition(position);
            if (resDrawable != -1) {
                flag.setImageDrawable(ContextCompat.getDrawable(getContext(), resDrawable));
            } else {
                flag.setVisibility(View.GONE);
            }

        }

        // The item is cast to Integer and used as a string resource id; an item of any other type
        // throws ClassCastException here.
        textView.setText((Integer) getItem(position));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // The 18sp text size and transparent icon background apply only outside error mode, so the
        // error layout keeps its own styling.
        if (!error) {
            RelativeLayout background = (RelativeLayout) view.findViewById(R.id.rlSpinnerSelected);

            TextView textView = (TextView) view.findViewById(R.id.tvSpinnerSelected);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            ImageView root_image = (ImageView) view.findViewById(R.id.ivSpinnerSelected);

            root_image.setBackgroundColor(Color.TRANSPARENT);
        }

        // Outside language mode the closed row keeps the text ArrayAdapter already set from the
        // item's toString.
        if (isLanguage) {
            TextView textView = (TextView) view.findViewById(R.id.tvSpinnerSelected);

            textView.setText((Integer) getItem(position));

            ImageView flag = (ImageView) view.findViewById(R.id.spinnerFlag);
            // Same reset-then-hide step as in the drop-down, so reused views do not keep a flag
            // from another position.
            flag.setVisibility(View.VISIBLE);

            int resDrawable = getIconForItemPosition(position);

            if (resDrawable != -1) {
                flag.setImageDrawable(ContextCompat.getDrawable(getContext(), resDrawable));
            } else {
                flag.setVisibility(View.GONE);
            }

        }
        return view;
    }
}
