package de.valvidex.core.data.rest;

import java.util.Map;

/** GET /assets/messages.json: the texts shown to the user, by key. */
public class IDnowMessagesResponse {
    public Map<String, String> messages;

    public Map<String, String> getMessages() {
        return messages;
    }
}
