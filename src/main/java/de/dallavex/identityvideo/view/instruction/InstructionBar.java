/*
 * Shows an instruction as a bar with a main line and an optional detail line. The bar's layout is
 * inflated into this LinearLayout. Every constructor calls init, which fills the two TextView
 * fields that setColors, setMessage and showInstruction all use. showInstruction hides the whole
 * bar when given null, and hides only the detail line when the step has no details.
 */
package de.dallavex.identityvideo.view.instruction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dallavex.identityvideo.sdk.R;

public class InstructionBar extends LinearLayout {

    private TextView instructionMessage;
    private TextView instructionMessageDetailed;

    public InstructionBar(final Context context) {
        super(context);
        init();
    }

    public InstructionBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstructionBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public InstructionBar(final Context context, final AttributeSet attrs, final int defStyleAttr,
                          final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Must run from each constructor before any other method, because every setter dereferences
     * the two fields it fills. The layout is attached with this view as its root, so findViewById
     * finds its children here.
     */
    private void init() {
        inflate(getContext(), R.layout.itm_vsdk_instruction_bar, this);
        instructionMessage = (TextView) findViewById(R.id.instruction_message);
        instructionMessageDetailed = (TextView) findViewById(R.id.instruction_message_detailed);
    }

    public void setColors(final int backgroundColor, final int instructionTextColor, final int instructionTextColorDetailed) {
        setBackgroundColor(backgroundColor);
        instructionMessage.setTextColor(instructionTextColor);
        instructionMessageDetailed.setTextColor(instructionTextColorDetailed);
    }

    /**
     * Takes a string resource ID, while the String overload below sets literal text; neither one
     * changes visibility or the detail line.
     */
    public void setMessage(final int stringRessourceId) {
        instructionMessage.setText(stringRessourceId);
    }

    public void showInstruction(final InstructionStep instructionToShow) {
        if (instructionToShow != null) {
            setVisibility(VISIBLE);

            instructionMessage.setText(instructionToShow.getMessage());

            final String details = instructionToShow.getMessageDetails();
            if (details != null) {
                instructionMessageDetailed.setVisibility(VISIBLE);
                instructionMessageDetailed.setText(details);
                // A TextView must be selected before a marquee ellipsize can scroll, so a long
                // detail text can scroll if the layout enables that.
                instructionMessageDetailed.setSelected(true);
            } else {
                instructionMessageDetailed.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setMessage(final String message) {
        instructionMessage.setText(message);
    }

}
