package de.valvidex.ai.websocket.additionalDocument;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** What the user entered for one field of the user input screen, under the field's type. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInputResult {

    @JsonProperty("fieldType")
    public final String fieldType;
    @JsonProperty("value")
    public final String value;

    @JsonCreator
    public UserInputResult(@JsonProperty("fieldType") String fieldType, @JsonProperty("value") String value) {
        this.fieldType = fieldType;
        this.value = value;
    }
}
