/*
 * Lists abort reasons as radio rows in a RecyclerView and tracks a single selection in
 * selectedIndex, where -1 means nothing is chosen yet. Each bind sets the radio from selectedIndex
 * and attaches a click handler. A click updates selectedIndex, rebinds all rows and then writes
 * the choice straight into the AbortReasonFragment behind the listener, showing the free-text
 * input for the last row or storing the picked text for any other row. The fragment then
 * recomputes its cancel button state.
 */
package de.valvidex.core.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;

import app.core.FragmentNavigator;

/**
 * RecyclerViewAdapter to show abort reasons in a list.
 * Additionally it stores additional information of the selected item
 * which is at index selectedIndex.
 */
public class CancelReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;

    // This callback is used to provide communication to the attached fragment.
    public ReasonSelectionListener listener;

    // reasons to select from
    public ArrayList<String> reasons = new ArrayList<>();

    public Context context;
    /**
     * Index into reasons of the checked row; -1 leaves every radio unchecked.
     */
    public int selectedIndex = -1;

    public CancelReasonAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return FragmentNavigator.size(reasons);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ReasonViewHolder reasonViewHolder = (ReasonViewHolder) holder;
        reasonViewHolder.reasonText.setText(reasons.get(position));
        // Rows are recycled, so the radio is set both ways on each bind rather than only when
        // checked.
        if (selectedIndex == position) {
            reasonViewHolder.radioButton.setChecked(true);
        } else {
            reasonViewHolder.radioButton.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public int clickedPosition;

            {
                // The position is read once, when the listener is created during binding, not at
                // click time.
                clickedPosition = holder.getAdapterPosition();
            }

            @Override
            public void onClick(View v) {
                selectedIndex = clickedPosition;
                // Rebinds every row so the previously checked radio is cleared.
                notifyDataSetChanged();
                ReasonSelectionListener currentListener = listener;
                if (currentListener != null) {
                    final String item = reasons.get(clickedPosition);
                    // the last reason is the free-text option
                    final boolean isOther = clickedPosition == reasons.size() - 1;

                    // The listener must be an AbortReasonFragment or this cast throws
                    // ClassCastException; with no listener set, only the selection changes.
                    AbortReasonFragment fragment = (AbortReasonFragment) currentListener;
                    fragment.reasonSelected = true;
                    // With five reasons, clicking position 4 is the free-text case: the input is
                    // shown and focused with the keyboard, and otherReasonText is not set here.
                    // Any other position hides the input and stores that reason's text.
                    if (isOther) {
                        fragment.otherReasonRequired = true;
                        fragment.otherReasonInput.setVisibility(View.VISIBLE);
                        fragment.otherReasonInput.requestFocus();
                        IDnowCommonUtils.showKeyboard(fragment.getContext(), fragment.otherReasonInput);
                    } else {
                        fragment.otherReasonRequired = false;
                        fragment.otherReasonInput.setVisibility(View.INVISIBLE);
                        IDnowCommonUtils.hideKeyboard(fragment.getContext(), fragment.otherReasonInput);
                        fragment.otherReasonText = item;
                    }
                    fragment.updateCancelButtonState();
                }
            }
        });
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;
        public RadioButton radioButton;

        public ReasonViewHolder(View view) {
            super(view);

            reasonText = (TextView) view.findViewById(R.id.reason_item);

            radioButton = (RadioButton) view.findViewById(R.id.reason_item_radio);
            // Reads the outer adapter's context, so the holder must be created through an adapter
            // instance.
            IDnowCommonUtils.applyTypeface(context, reasonText, "regular");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idnow_cancel_reason_item_layout, parent, false);
        return new ReasonViewHolder(view);
    }

    /**
     * Implemented by the fragment that receives the selected reason.
     */
    public interface ReasonSelectionListener {
    }

}
