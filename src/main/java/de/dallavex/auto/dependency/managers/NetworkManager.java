/*
 * Builds the app's API client once by creating an AutoServiceProvider and keeps its ApiManager to
 * hand out through getAutoApi.
 */
package de.dallavex.auto.dependency.managers;

import android.content.Context;

import de.dallavex.auto.dependency.interfaces.INetworkManager;
import de.dallavex.auto.dependency.interfaces.network.IAutoIdApi;
import de.dallavex.auto.modules.Network.AutoServiceProvider;

public class NetworkManager implements INetworkManager{

    private IAutoIdApi autoIdApi;

    public NetworkManager(Context context){
        // Each NetworkManager gets its own HTTP client and Retrofit instance.
        autoIdApi = new AutoServiceProvider(context).getApiManager();
    }

    @Override
    public IAutoIdApi getAutoApi() {
        return autoIdApi;
    }
}
