/*
 * Holds one classification label with its probability, read from or written to JSON under the keys
 * classification and probability. A second constructor builds the label from five separate parts
 * instead of taking it whole.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClassificationResult {

    public static final String FIELD_CLASSIFICATION = "classification";
    public static final String FIELD_PROBABILITY = "probability";

    @JsonProperty(FIELD_CLASSIFICATION)
    public String classification;

    @JsonProperty(FIELD_PROBABILITY)
    public double probability;

    @JsonCreator
    public ClassificationResult(@JsonProperty(FIELD_CLASSIFICATION) String classification,
                                @JsonProperty(FIELD_PROBABILITY) double probability) {
        this.classification = classification;
        this.probability = probability;
    }

    /**
     * Joins the five parts with commas in the order country, type, year, month, day. For example
     * "DEU", "ID", "2030", "01", "15" gives "DEU,ID,2030,01,15", and a null part is written as the
     * text null.
     */
    public ClassificationResult(String countryCode, String documentType,
                                String expireDateYear, String expireDateMonth, String expireDateDay,
                                double probability) {
        this.classification = countryCode + "," + documentType + "," + expireDateYear + ","
                + expireDateMonth + "," + expireDateDay;
        this.probability = probability;
    }

    public String getClassification() {
        return classification;
    }

    public double getProbability() {
        return probability;
    }

    @Override
    public String toString() {
        return "{" +
                "" + FIELD_CLASSIFICATION + "=" + classification +
                ", " + FIELD_PROBABILITY + "=" + probability +
                '}';
    }
}
