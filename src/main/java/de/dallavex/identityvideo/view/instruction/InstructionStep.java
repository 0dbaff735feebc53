/*
 * Holds one instruction: a dialog ID plus a main message with optional details. It is built
 * directly or parsed from a JSON object with an int under "show_dialog_inst_id" and a string array
 * under "msg". The two parsers differ only in the dialog ID: parseInstruction throws when it is
 * missing or not an int, and parseSecondOrTanInstruction falls back to -1. In both, the first
 * array entry becomes the message and the second becomes the details, and any later entries are
 * dropped.
 */
package de.dallavex.identityvideo.view.instruction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstructionStep {

    private static final String MESSAGES = "msg";
    private static final String DIALOG_ID = "show_dialog_inst_id";

    /**
     * Stays 0 for steps built with either constructor; parsed steps get the JSON value, or -1 from
     * the lenient parser.
     */
    private int dialogId = 0;
    private String message;
    private String messageDetails;

    public InstructionStep() {
    }

    public InstructionStep(final String message) {
        this.message = message;
    }

    /**
     * Throws JSONException if either key is missing or has the wrong type; an empty msg array
     * gives an empty message and null details.
     */
    public static InstructionStep parseInstruction(final JSONObject jsonObject) throws JSONException {
        final InstructionStep step = new InstructionStep();

        step.dialogId = jsonObject.getInt(DIALOG_ID);

        final JSONArray jsonArray = jsonObject.getJSONArray(MESSAGES);
        final String[] messages = new String[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            final String msg = jsonArray.getString(i);
            messages[i] = msg;
        }

        step.message = getMessage(messages);
        step.messageDetails = getDetailedMessage(messages);

        return step;
    }

    public static InstructionStep parseSecondOrTanInstruction(final JSONObject jsonObject) throws JSONException {
        final InstructionStep step = new InstructionStep();

        try {
            step.dialogId = jsonObject.getInt(DIALOG_ID);
        } catch (final JSONException e) {
            step.dialogId = -1;
        }

        final JSONArray jsonArray = jsonObject.getJSONArray(MESSAGES);
        final String[] messages = new String[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            final String msg = jsonArray.getString(i);
            messages[i] = msg;
        }

        step.message = getMessage(messages);
        step.messageDetails = getDetailedMessage(messages);

        return step;
    }

    private static String getDetailedMessage(final String[] messages) {
        // Null rather than empty marks a step with no details, which InstructionBar uses to hide
        // its detail line; e.g. ["Hold still"] gives null, and ["Hold still","Tilt"] gives "Tilt".
        return messages.length > 1 ? messages[1] : null;
    }

    private static String getMessage(final String[] messages) {
        return messages.length == 0 ? "" : messages[0];
    }

    public int getDialogId() {
        return dialogId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageDetails() {
        return messageDetails;
    }

}
