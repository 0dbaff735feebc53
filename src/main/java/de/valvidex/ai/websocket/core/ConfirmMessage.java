/*
 * Holds a confirmation prompt that Jackson reads from JSON: four text keys and two parameter
 * lists, each under a snake_case name. The fields are final, so Jackson builds the object through
 * the annotated constructor rather than setting fields afterwards. A key missing from the JSON
 * arrives as null.
 */
package de.valvidex.ai.websocket.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A message the server attaches to a response that the user confirms or rejects. */
public class ConfirmMessage {

    @JsonProperty("title_key")
    public final String titleKey;
    @JsonProperty("description_key")
    public final String descriptionKey;
    @JsonProperty("cancel_key")
    public final String cancelKey;
    @JsonProperty("reject_key")
    public final String rejectKey;
    @JsonProperty("title_params")
    public final List<String> titleParams;
    @JsonProperty("description_params")
    public final List<String> descriptionParams;

    @JsonCreator
    public ConfirmMessage(@JsonProperty("title_key") String titleKey,
                          @JsonProperty("description_key") String descriptionKey,
                          @JsonProperty("cancel_key") String cancelKey,
                          @JsonProperty("reject_key") String rejectKey,
                          @JsonProperty("title_params") List<String> titleParams,
                          @JsonProperty("description_params") List<String> descriptionParams) {
        // Values are stored as given, with no null checks. The two lists are kept by reference, so
        // a caller that later changes a passed list changes this message too.
        this.titleKey = titleKey;
        this.descriptionKey = descriptionKey;
        this.cancelKey = cancelKey;
        this.rejectKey = rejectKey;
        this.titleParams = titleParams;
        this.descriptionParams = descriptionParams;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public String getCancelKey() {
        return cancelKey;
    }

    public String getRejectKey() {
        return rejectKey;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no title_params.
     */
    public List<String> getTitleParams() {
        return titleParams;
    }

    public List<String> getDescriptionParams() {
        return descriptionParams;
    }
}
