package app.core;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.additionalDocument.UserInputResult;

import java.util.List;

/**
 * Internal data model for the user input request.
 */
public class UserInputRequest extends BaseSessionHolder<UserInputRequest.UserInputParams> {

    /**
     * @param sessionState current SDK session state
     * @param inputs       list of inputs to be performed
     */
    public UserInputRequest(final SessionState sessionState, final List<UserInputResult> inputs) {
        // The inputs list is wrapped in params by reference, not copied.
        super(sessionState, new UserInputParams(inputs));
    }

    /**
     * Holds the inputs list passed to the request. Later changes the caller makes to that list
     * show through here.
     */
    public static class UserInputParams implements OptionsContract {

        /**
         * List of inputs to be performed
         */
        public final List<UserInputResult> inputs;

        /**
         * @param inputs List of inputs to be performed
         */
        public UserInputParams(final List<UserInputResult> inputs) {
            this.inputs = inputs;
        }
    }
}
