/*
 * Holds a feedback message that Jackson reads from JSON: two text keys and a display duration.
 * Jackson builds it through the annotated constructor because the fields are final.
 */
package de.valvidex.ai.websocket.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A feedback message the server attaches to a response, shown for its display duration. */
public class Message {

    @JsonProperty("title_key")
    public final String titleKey;
    @JsonProperty("description_key")
    public final String descriptionKey;
    @JsonProperty("display_duration")
    public final int displayDuration;

    /**
     * A missing display_duration becomes 0 because the parameter is a primitive int. Missing text
     * keys become null.
     */
    @JsonCreator
    public Message(@JsonProperty("title_key") String titleKey,
                   @JsonProperty("description_key") String descriptionKey,
                   @JsonProperty("display_duration") int displayDuration) {
        this.titleKey = titleKey;
        this.descriptionKey = descriptionKey;
        this.displayDuration = displayDuration;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public int getDisplayDuration() {
        return displayDuration;
    }
}
