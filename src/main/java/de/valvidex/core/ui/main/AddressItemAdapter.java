/*
 * Shows a list of user input fields as rows that are either free-text inputs or read-only dropdown
 * rows, and writes edits back into the shared item list. Row highlighting is driven by two shared
 * indices: any tap, touch or "Next" action sets selectedPosition, rebinds the previous and the new
 * row through notifyItemChanged, then records the new index as previousPosition. Each keystroke
 * stores the trimmed text into the item and passes the whole list to the listener. Clicking a
 * dropdown row builds sorted options from the listener's fragment and pushes OptionListFragment
 * over the activity root.
 */
package de.valvidex.core.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import de.valvidex.ai.websocket.additionalDocument.UserInputField;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.FragmentNavigator;
import app.UserInputItem;
import app.core.LabelComparator;
import app.core.LabelValue;
import app.core.NameOverrides;

public class AddressItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only for resources, colours, typefaces and showing or hiding the keyboard.
     */
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Held by reference, so holders change its elements in place and the listener receives this
     * same list.
     */
    public List<UserInputItem> items;
    /**
     * Index of the highlighted row, or -1 while no row has been picked.
     */
    public int selectedPosition = -1;
    /**
     * Last highlighted row, which is rebound on the next selection so that it gets its deselected
     * colours back.
     */
    public int previousPosition = -1;
    /**
     * Must be set before typing starts, because the text watcher calls it without a check. It must
     * also be a UserInputChangeListener for dropdown rows to open their picker.
     */
    public AddressPickListener listener;

    public AddressItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return FragmentNavigator.size(items);
    }

    // View type 1 is a dropdown field with options, 0 a free text input
    @Override
    public int getItemViewType(int position) {
        // A dropdown field with an empty option list gets type 0, so it is shown as a plain text
        // input.
        if (!FragmentNavigator.isEmpty(items) && items.get(position).field.isDropdown() && !FragmentNavigator.isEmpty(items.get(position).field.getOptions())) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ThemeColors.ColorKey selectedColor = ThemeColors.ColorKey.PRIMARY;
        final ThemeColors.ColorKey deSelectedColor = ThemeColors.ColorKey.GRAY_2;
        UserInputItem current = items.get(position);
        if (holder instanceof EditableHolder) {
            ((EditableHolder) holder).titleView.setText(NameOverrides.shortName(current.field.getFieldLabel()));
            ((EditableHolder) holder).inputField.setText(current.text);
            // The selected editable row takes focus, puts the cursor after the last character and
            // opens the keyboard each time it is rebound. This is how a "Next" action moves focus
            // to the following row.
            if (selectedPosition == position) {
                ((EditableHolder) holder).titleView.setTextColor(ThemeColors.getColor(selectedColor));
                ((EditableHolder) holder).baseLine.setBackgroundColor(ThemeColors.getColor(selectedColor));
                ((EditableHolder) holder).inputField.requestFocus();
                ((EditableHolder) holder).inputField.setSelection(((EditableHolder) holder).inputField.getText().length());
                IDnowCommonUtils.showKeyboard(context, ((EditableHolder) holder).inputField);
            } else {
                ((EditableHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.idnow_ocr_result_color_title));
                ((EditableHolder) holder).baseLine.setBackgroundColor(ThemeColors.getColor(deSelectedColor));
            }
            // Done is used on the last row and before a dropdown row, because "Next" only moves
            // focus by rebinding an editable row. With rows [street, city, country-dropdown],
            // street gets Next, city gets Done, and country has no input at all.
            if (position == FragmentNavigator.size(items) - 1 || getItemViewType(position + 1) == 1) {
                ((EditableHolder) holder).inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                ((EditableHolder) holder).inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }

        } else if (holder instanceof ReadOnlyHolder) {
            ((ReadOnlyHolder) holder).titleView.setText(NameOverrides.shortName(current.field.getFieldLabel()));
            ((ReadOnlyHolder) holder).fieldView.setText(current.text);
            // Read-only rows only change colour when selected. They never take focus.
            if (selectedPosition == position) {
                ((ReadOnlyHolder) holder).titleView.setTextColor(ThemeColors.getColor(selectedColor));
                ((ReadOnlyHolder) holder).baseLine.setBackgroundColor(ThemeColors.getColor(selectedColor));
            } else {
                ((ReadOnlyHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.idnow_ocr_result_color_title));
                ((ReadOnlyHolder) holder).baseLine.setBackgroundColor(ThemeColors.getColor(deSelectedColor));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        View v;
        // Type 1 matches the dropdown case of getItemViewType. Every other value inflates the
        // input layout.
        if (type == 1) {
            v = inflater.inflate(R.layout.idnow_address_item_layout, parent, false);
            holder = new ReadOnlyHolder(v);
        } else {
            v = inflater.inflate(R.layout.idnow_address_item_input_layout, parent, false);
            holder = new EditableHolder(v);
        }
        return holder;
    }

    /**
     * Receives the full item list after each text change in an editable row.
     */
    public interface AddressPickListener {
        void onItemsChanged(List<UserInputItem> items);
    }

    /**
     * Row with a text input. Its click, touch and editor-action handlers all update the adapter's
     * shared selection indices.
     */
    public class EditableHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public TextView titleView;
        public EditText inputField;
        public View baseLine;

        public EditableHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.address_item_title);
            inputField = (EditText) itemView.findViewById(R.id.address_item_input);
            baseLine = itemView.findViewById(R.id.address_item_base_line);


            IDnowCommonUtils.applyTypeface(context, inputField, "regular");
            titleView.setTextColor(context.getResources().getColor(R.color.idnow_ocr_result_color_title));
            inputField.setTextColor(context.getResources().getColor(R.color.idnow_user_input_text_color));

            inputField.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The trimmed text is written to both text and value. setText during binding
                    // also fires this watcher, so rebinding a row calls the listener again with
                    // unchanged content.
                    String text = inputField.getText().toString().trim();
                    int currentPosition = getAdapterPosition();
                    // -1 is RecyclerView's NO_POSITION, which appears while the holder is unbound
                    // or being removed. In that case there is no item to update.
                    if (currentPosition != -1) {
                        items.get(currentPosition).text = text;
                        items.get(currentPosition).value = text;
                        listener.onItemsChanged(items);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            inputField.setOnTouchListener(this);
            inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The next index is taken without a bounds check. Rows before a dropdown and
                    // the last row use Done instead, so they never reach this path.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        selectedPosition = getAdapterPosition() + 1;
                        if (previousPosition >= 0) {
                            notifyItemChanged(previousPosition);
                        }
                        notifyItemChanged(selectedPosition);
                        previousPosition = selectedPosition;
                    }
                    // Returning false leaves the keyboard action to the default editor handling as
                    // well.
                    return false;
                }
            });
            // A tap on the row outside the input field has the same effect as touching the field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputField.requestFocus();
                    IDnowCommonUtils.showKeyboard(context, inputField);
                    selectedPosition = getAdapterPosition();
                    if (previousPosition >= 0) {
                        notifyItemChanged(previousPosition);
                    }
                    notifyItemChanged(selectedPosition);
                    previousPosition = selectedPosition;
                }
            });
            IDnowCommonUtils.applyTypeface(context, titleView, "regular");

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Selection changes only on ACTION_UP, so a press that starts a scroll does not select
            // the row. Returning false still lets the EditText handle the touch and place the
            // cursor.
            if (MotionEvent.ACTION_UP == event.getAction()) {
                inputField.requestFocus();
                IDnowCommonUtils.showKeyboard(context, inputField);
                selectedPosition = getAdapterPosition();
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                notifyItemChanged(selectedPosition);
                previousPosition = selectedPosition;
            }
            return false;
        }
    }

    /**
     * Non-editable row for dropdown fields, with a tinted icon. Tapping it opens the option
     * picker.
     */
    public class ReadOnlyHolder extends RecyclerView.ViewHolder {

        public TextView titleView, fieldView;
        public View baseLine;
        public ImageView iconView;

        public ReadOnlyHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.address_item_title);
            fieldView = (TextView) itemView.findViewById(R.id.address_item_field);
            baseLine = itemView.findViewById(R.id.address_item_base_line);
            iconView = itemView.findViewById(R.id.address_item_icon);

            titleView.setTextColor(context.getResources().getColor(R.color.idnow_ocr_result_color_title));
            fieldView.setTextColor(context.getResources().getColor(R.color.idnow_color_text));
            iconView.setColorFilter(ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    if (previousPosition >= 0) {
                        notifyItemChanged(previousPosition);
                    }

                    // Any editable row may have left the keyboard open, so it is hidden before the
                    // picker screen opens.
                    IDnowCommonUtils.hideKeyboard(context, itemView);
                    // Throws ClassCastException if the listener is not a UserInputChangeListener.
                    UserInputChangeListener handler = (UserInputChangeListener) listener;
                    String title = titleView.getText().toString();
                    // Collect the dropdown options, sorted, for the picker screen
                    ArrayList<LabelValue> options = new ArrayList<>();
                    // Options are read from the handler's fragment list at the selected position. That
                    // list must line up index for index with items, or the picker shows another
                    // field's options.
                    for (UserInputField.Option option : handler.fragment.inputFields.get(selectedPosition).field.getOptions()) {
                        options.add(new LabelValue(NameOverrides.shortName(option.getLabel()), option.getValue()));
                    }
                    // Options are sorted with LabelComparator, not kept in the order the field
                    // gives them.
                    Collections.sort(options, new LabelComparator());
                    // The activity that hosts the picker is reached through the handler fragment's
                    // listener, which must be an ActivityCallback.
                    IDnowActivity activity = ((IDnowActivity.ActivityCallback) handler.fragment.listener).activity;
                    Bundle bundle = new Bundle();
                    // The row index travels with the options and the row title, so the picker
                    // result can refer back to this row.
                    bundle.putInt("position_data", selectedPosition);
                    bundle.putString("title_data", title);
                    bundle.putParcelableArrayList("list_country_data", options);
                    FragmentNavigator.addFragment(activity, R.id.activity_idnow_root, OptionListFragment.class, bundle,
                            true, R.anim.slide_in_right, R.anim.no_change);
                    // Highlights the tapped row. previousPosition is updated so that the next
                    // selection clears it.
                    notifyItemChanged(selectedPosition);
                    previousPosition = selectedPosition;
                }
            });
            IDnowCommonUtils.applyTypeface(context, titleView, "regular");
            IDnowCommonUtils.applyTypeface(context, fieldView, "regular");
        }
    }

}
