package de.valvidex.ai.websocket.additionalDocument;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A field the user fills in on the user input screen for the additional document: its type (the
 * key its value goes back under), its label (a message key) and, for a dropdown, its options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInputField {

    @JsonProperty("fieldType")
    public final String fieldType;
    @JsonProperty("fieldLabel")
    public final String fieldLabel;
    @JsonProperty("dropdown")
    public final boolean dropdown;
    @JsonProperty("options")
    public final List<Option> options;

    @JsonCreator
    public UserInputField(@JsonProperty("fieldType") String fieldType,
                          @JsonProperty("fieldLabel") String fieldLabel,
                          @JsonProperty("dropdown") boolean dropdown,
                          @JsonProperty("options") List<Option> options) {
        this.fieldType = fieldType;
        this.fieldLabel = fieldLabel;
        this.dropdown = dropdown;
        this.options = options;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public boolean isDropdown() {
        return dropdown;
    }

    public List<Option> getOptions() {
        return options;
    }

    /** A choice of a dropdown field: its label (a message key) and the value sent for it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Option {

        @JsonProperty("label")
        public final String label;
        @JsonProperty("value")
        public final String value;

        @JsonCreator
        public Option(@JsonProperty("label") String label, @JsonProperty("value") String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
