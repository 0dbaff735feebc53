/*
 * Feeds a RecyclerView with OCR results, one row per entry in the public results list, each
 * showing the localized label for its field type above its plain text. The constructor also wires
 * the two action buttons found in the given container. The redo button goes to a
 * RetryClickListener and the proceed button, tinted by press state, to a ContinueClickListener2,
 * both built with this adapter. Rows use a single view type and layout. Binding sets line limits,
 * texts and divider visibility on every call because holders are reused.
 */
package de.valvidex.core.ui.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import de.valvidex.ai.websocket.OcrResult;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowGhostButton;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.FragmentNavigator;
import app.core.NameOverrides;

public class OcrResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final OcrAdapterListener listener;
    public LinearLayout container;
    public IDnowPrimaryButton proceedButton;
    public IDnowGhostButton redoButton;
    public Context context;

    public interface OcrAdapterListener {

    }

    /**
     * Starts as an empty list, giving zero rows.
     */
    public List<OcrResult> results = new ArrayList<OcrResult>();
    public LayoutInflater inflater;

    public OcrResultAdapter(final Context context, final OcrAdapterListener listener, LinearLayout container) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.container = container;
        this.context = context;
        container.setBackgroundColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        this.redoButton = (IDnowGhostButton) container.findViewById(R.id.ocr_id_cancel);
        redoButton.setText(NameOverrides.shortName("idnow.platform.ocr.v2.checkscreen.redoButton"));
        redoButton.setOnClickListener(new RetryClickListener(this));

        this.proceedButton = (IDnowPrimaryButton) container.findViewById(R.id.ocr_id_ok);
        proceedButton.setText(NameOverrides.shortName("idnow.platform.ocr.v2.checkscreen.proceedButton"));

        // Pressed is listed before enabled because a pressed button is also enabled and the first
        // matching state set picks the colour; pressed gives PRIMARY_DARK, otherwise PRIMARY.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_enabled}  // enabled
        };

        int[] colors = new int[]{
                ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_DARK),
                ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY)

        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        IDnowCommonUtils.setButtonBackgroundTint(proceedButton, colorStateList);

        proceedButton.setOnClickListener(new ContinueClickListener2(this));
    }

    @Override
    public int getItemCount() {
        return (FragmentNavigator.isEmpty(results) ? 0 : results.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OcrResult ocrResult = results.get(position);
        if(FragmentNavigator.isNonNull(ocrResult)) {
            // The MRZ field still takes a row but shows blank title and text.
            if (!"idnow.platform.ocr.checkscreenLabel.mrz".equals(ocrResult.getFieldType())) {
                String fieldType = results.get(position).getFieldType();
                String title = NameOverrides.shortName(fieldType);
                String text = results.get(position).getPlainText();
                // address fields may span several lines
                if (fieldType.equalsIgnoreCase("idnow.platform.ocr.checkscreenLabel.addressStreet") ||
                        fieldType.equalsIgnoreCase("idnow.platform.ocr.checkscreenLabel.addressCity")) {
                    ((OcrItemViewHolder) holder).textView.setMaxLines(5);
                } else {
                    ((OcrItemViewHolder) holder).textView.setMaxLines(1);
                }

                ((OcrItemViewHolder) holder).titleView.setText(title);
                ((OcrItemViewHolder) holder).textView.setText(text);
            } else {
                ((OcrItemViewHolder) holder).titleView.setText("");
                ((OcrItemViewHolder) holder).textView.setText("");
            }
        }
        // Only the last row hides its divider; with 4 results, positions 0 to 2 show it and
        // position 3 hides it.
        if(position == (getItemCount()-1) ) {
            ((OcrItemViewHolder) holder).divider.setVisibility(View.GONE);
        } else {
            ((OcrItemViewHolder) holder).divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = inflater.inflate(R.layout.idnow_ocr_result_item_body, parent, false);
        return new OcrItemViewHolder(itemView);
    }
    @Override
    public int getItemViewType(final int position) {
        // Every row has view type 1, so onCreateViewHolder ignores viewType.
        return 1;
    }

    /**
     * An inner class so each holder can reach the adapter's context to set its typeface.
     */
    public class OcrItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView textView;
        public View divider;

        public OcrItemViewHolder(final View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.ocr_id_title);
            this.textView = (TextView) itemView.findViewById(R.id.ocr_id_text);
            this.divider = itemView.findViewById(R.id.divider);
            IDnowCommonUtils.applyTypeface(context, titleView, "regular");
            IDnowCommonUtils.applyTypeface(context, textView, "regular");

        }
    }
}
