/*
 * Serializable wrapper around one network_test_data object, keyed by the field's own name.
 */
package de.dallavex.auto.modules.Network.Models;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.NetworkTestData;

import java.io.Serializable;

public class IdentificationsResponse implements Serializable {

    public NetworkTestData network_test_data;
}
