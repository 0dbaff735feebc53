/*
 * String pair of data and its initializationvector; GetOrderResponse passes it to Decryptor.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

public class DocInstanceData implements Serializable {
    public String data;
    public String initializationvector;
}
