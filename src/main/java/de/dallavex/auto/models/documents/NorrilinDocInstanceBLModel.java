/*
 * Holds one document instance: its id, three norrilin strings, its document type and an image path
 * for each side.
 */
package de.dallavex.auto.models.documents;

import java.util.Map;

public class NorrilinDocInstanceBLModel {

    public String instanceID;
    public String norrilinBase;
    public String norrilinU;
    public String norrilinP;

    public DocumentTypeBLModel documentType;

    public Map<DocumentSideBLModel, String> imagesPath;

}
