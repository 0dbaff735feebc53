package app.core;

import android.content.Context;

import com.we.weshare.R;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.network.IDnowRestInterface;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * A shape an ident token may have, and the REST clients of the identity service. The base URLs
 * are the settings idnow_ident_api_base_url and idnow_resource_api_base_url.
 */
public class TransactionFormat {

    /** The built-in shapes: groups of letters and digits joined by hyphens. */
    public static final Map<String, TransactionFormat> all =
            Collections.singletonMap("token", new TransactionFormat("[a-zA-Z0-9]+(-[a-zA-Z0-9]+)*"));

    private static IDnowRestInterface identApi;
    private static IDnowRestInterface resourceApi;

    public final Pattern pattern;

    public TransactionFormat(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public static synchronized IDnowRestInterface identApi() {
        if (identApi == null) {
            identApi = create(R.string.idnow_ident_api_base_url);
        }
        return identApi;
    }

    public static synchronized IDnowRestInterface resourceApi() {
        if (resourceApi == null) {
            resourceApi = create(R.string.idnow_resource_api_base_url);
        }
        return resourceApi;
    }

    /** Needs IDnowOrchestrator.initialize first: the context and config come from there. */
    private static IDnowRestInterface create(int baseUrlSetting) {
        Context context = IDnowOrchestrator.appContext;
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (IDnowOrchestrator.config.httpLogging) {
            client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return new Retrofit.Builder()
                .baseUrl(context.getString(baseUrlSetting))
                .client(client.build())
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
                .create(IDnowRestInterface.class);
    }
}
