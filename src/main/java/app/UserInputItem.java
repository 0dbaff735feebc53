package app;

import de.valvidex.ai.websocket.additionalDocument.UserInputField;

/**
 * A row of the user input screen: the field the service asked for, the text shown in the row and
 * the value sent for it (the typed text, or a dropdown option's value).
 */
public class UserInputItem {

    public final UserInputField field;
    public String text;
    public String value;

    public UserInputItem(UserInputField field) {
        this.field = field;
    }
}
