/*
 * Holds one recognised text field from OCR: the plain text, a field type, and whether it came from
 * a machine-readable zone. These three are the only values exchanged in JSON, and
 * JsonPropertyOrder writes them in that fixed order. Alongside them it carries local-only state (a
 * validity flag, a second field-type string and a parsed date), which JsonIgnore keeps out of
 * every serialized message. That state is set through setters or public fields after construction.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;

@JsonPropertyOrder({"plain_text","field_type","mrz"})
public class OcrResult {

    public static final String FIELD_PLAIN_TEXT = "plain_text";
    public static final String FIELD_FIELD_TYPE = "field_type";
    public static final String FIELD_MRZ = "mrz";

    @JsonProperty(FIELD_PLAIN_TEXT)
    public final String plainText;

    @JsonProperty(FIELD_FIELD_TYPE)
    public final String fieldType;

    @JsonProperty(FIELD_MRZ)
    public final boolean mrz;

    @JsonIgnore
    public boolean isValid;

    /**
     * Original field type identifier
     */
    @JsonIgnore
    public String fieldTypeOriginal;

    // Null until setDateValue is called or the field is assigned.
    @JsonIgnore
    public Date dateValue;

    @JsonCreator
    public OcrResult(
            @JsonProperty(FIELD_PLAIN_TEXT) String plainText,
            @JsonProperty(FIELD_FIELD_TYPE) String fieldType,
            @JsonProperty(FIELD_MRZ) boolean mrz) {
        this.plainText = plainText;
        this.fieldType = fieldType;
        this.mrz = mrz;
        // Objects built from JSON always start valid, since isValid is not part of the wire
        // format.
        isValid = true;
    }

    // Lets code that builds results itself choose validity directly; fieldTypeOriginal and
    // dateValue are left null here as well.
    public OcrResult(String plainText, String fieldType, boolean mrz, boolean isValid) {
        this.plainText = plainText;
        this.fieldType = fieldType;
        this.mrz = mrz;
        this.isValid = isValid;
    }

    @JsonIgnore
    public Date getDateValue() {
        return dateValue;
    }

    public String getFieldType() {
        return fieldType;
    }

    @JsonIgnore
    public String getFieldTypeOriginal() {
        return fieldTypeOriginal;
    }

    public String getPlainText() {
        return plainText;
    }

    public boolean isMrz() {
        return mrz;
    }

    @JsonIgnore
    public boolean isValid() {
        return isValid;
    }

    @JsonIgnore
    public void setDateValue(Date dateValue) {
        this.dateValue = dateValue;
    }

    @JsonIgnore
    public void setFieldTypeOriginal(String fieldTypeOriginal) {
        this.fieldTypeOriginal = fieldTypeOriginal;
    }

    @Override
    public String toString() {
        return "{" + FIELD_PLAIN_TEXT + "=" + plainText +
               ", " + FIELD_FIELD_TYPE + "=" + fieldType +
               ", " + FIELD_MRZ + "=" + mrz + "}";
    }

}
