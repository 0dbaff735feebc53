/*
 * Gives access to IAutoIdApi, the only network API offered here.
 */
package de.dallavex.auto.dependency.interfaces;

import de.dallavex.auto.dependency.interfaces.network.IAutoIdApi;

public interface INetworkManager {
    IAutoIdApi getAutoApi();
}
