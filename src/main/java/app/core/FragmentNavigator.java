package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Collection;

import app.Callback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/** Helpers of the identity SDK: null and empty checks, REST calls, and values the resources set. */
public final class FragmentNavigator {

    public static String jalvoliaLicenseIdentifier;
    public static String jalvoliaLicenseText;
    public static String readidBaseUrl;

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNonNull(Object value) {
        return value != null;
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || TextUtils.isEmpty(text.trim());
    }

    /**
     * Runs the call in the background and reports on the main thread: a 2xx status to onSuccess,
     * another status to onError with the status and error body, no answer to onNetworkFailure.
     */
    public static <T> void execute(Call<T> call, final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                if (response.isSuccessful()) {
                    main.post(() -> callback.onSuccess(response.body()));
                } else {
                    final String information = response.code() + " " + errorBody(response.errorBody());
                    main.post(() -> callback.onError(information));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                main.post(callback::onNetworkFailure);
            }
        });
    }

    private static String errorBody(ResponseBody body) {
        if (body == null) {
            return "";
        }
        try {
            return body.string();
        } catch (IOException e) {
            return "";
        }
    }

    private FragmentNavigator() {
    }
}
