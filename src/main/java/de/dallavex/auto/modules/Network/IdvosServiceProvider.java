/*
 * Lazily builds an IdvosService for the base URL from string resources, caches it, and returns the
 * cached instance on later calls.
 */
package de.dallavex.auto.modules.Network;

import android.content.Context;

import de.dallavex.auto.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class IdvosServiceProvider {

    private IdvosService service;
    private Context context;

    public IdvosServiceProvider(Context context) {
        this.context = context;
    }

    /**
     * Only the timeout of the first call counts, since later calls return the cached service and
     * ignore the argument. A value of zero or less keeps OkHttp's default connect timeout; for
     * example, 0 leaves the default while 30 sets 30 seconds.
     */
    public IdvosService getService(long connectionTimeOutInSeconds) {

        if(service != null){
            return service;
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        if(connectionTimeOutInSeconds > 0){
            clientBuilder.connectTimeout( connectionTimeOutInSeconds, TimeUnit.SECONDS);
        }

        final OkHttpClient httpClient = clientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.autoid_idvos_url))
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(IdvosService.class);
        return service;
    }

}
