/*
 * Bundles a token, an images list and an AppUsesOCR string with the form flattened by DataForSave.
 * data must be non-null because DataForSave dereferences it, and the images list is stored by
 * reference, not copied.
 */
package de.dallavex.auto.modules.Network.Models;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.Data;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.DataForSave;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.ImageObject;

import java.util.List;

public class SaveDataRequest {

    private String token;
    private DataForSave data;
    private List<ImageObject> images;
    private String AppUsesOCR;

    public SaveDataRequest(String token, Data data, List<ImageObject> images, String AppUsesOCR){
        this.token = token;
        this.data = new DataForSave(data);
        this.images = images;
        this.AppUsesOCR = AppUsesOCR;
    }
}
