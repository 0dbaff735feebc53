/*
 * Builds the Retrofit AutoService against the base URL from string resources and wraps it in an
 * ApiManager at construction. The constructor must run initService before it creates the
 * ApiManager, because getService returns null until then.
 */
package de.dallavex.auto.modules.Network;

import android.content.Context;

import de.dallavex.auto.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AutoServiceProvider {
    private AutoService service;

    private ApiManager apiManager;

    public AutoServiceProvider(Context context) {
        initService(context);
        this.apiManager = new ApiManager(getService());
    }

    private void initService(Context context) {
        // HTTP client with 60 second timeouts
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The limits apply to the connect, write and read phases one by one, not to the whole
        // call.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        final OkHttpClient httpClient = clientBuilder.build();

        // Scalars is registered before Gson, so String and primitive bodies pass as plain text and
        // everything else goes to Gson as JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.autoid_base_url))
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        this.service = retrofit.create(AutoService.class);
    }

    public ApiManager getApiManager(){
        return this.apiManager;
    }

    public AutoService getService(){ return this.service; }

}
