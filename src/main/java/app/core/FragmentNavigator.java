package app.core;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import app.AnimationHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

    public static boolean isNotEmpty(Collection<?> values) {
        return !isEmpty(values);
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int size(Collection<?> values) {
        return values == null ? 0 : values.size();
    }

    public static String enumName(Enum<?> value) {
        return value == null ? null : value.name();
    }

    public static void trackScreen(Activity activity, Class<?> screen) {
        Analytics.trackScreen(screen.getSimpleName() + " shown");
    }

    public static void trackReadIdEvent(String eventName) {
        Analytics.logEvent("ReadID " + eventName);
    }

    /**
     * Sets the animation the ident's resources deliver under this name, else the built-in raw one.
     */
    public static void loadAnimation(LottieAnimationView view, String name, int rawRes) {
        Map<String, String> animations = AnimationHolder.animations;
        String json = animations == null ? null : animations.get(name);
        if (!TextUtils.isEmpty(json)) {
            view.setAnimationFromJson(json, name);
        } else {
            view.setAnimation(rawRes);
        }
    }

    public static void playAnimation(LottieAnimationView view, String name, int rawRes) {
        loadAnimation(view, name, rawRes);
        view.playAnimation();
    }

    /** Paints every shape under the named layer in the colour. */
    public static void setLayerColor(LottieAnimationView view, String layer, int color) {
        view.addValueCallback(new KeyPath(layer, "**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)));
    }

    /**
     * Shows the animation the ident's resources deliver under this name, else the drawable, in
     * the colour.
     */
    public static void setTintedAnimation(LottieAnimationView view, String name, int drawableRes, int color) {
        Map<String, String> animations = AnimationHolder.animations;
        String json = animations == null ? null : animations.get(name);
        if (!TextUtils.isEmpty(json)) {
            view.setAnimationFromJson(json, name);
            view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)));
        } else {
            view.setImageResource(drawableRes);
            view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /** Adds the fragment over the activity's content, tagged with its class name, onto the back stack. */
    public static void addFragment(FragmentActivity activity, Class<? extends Fragment> type, Bundle args) {
        addFragment(activity, android.R.id.content, type, args, true, 0, 0);
    }

    public static void addFragment(FragmentActivity activity, Class<? extends Fragment> type) {
        addFragment(activity, type, null);
    }

    /** Adds the fragment into the container, tagged with its class name; animation 0 is none. */
    public static void addFragment(FragmentActivity activity, int containerId, Class<? extends Fragment> type,
            Bundle args, boolean addToBackStack, int enterAnim, int exitAnim) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        transaction.add(containerId, type, args, type.getName());
        if (addToBackStack) {
            transaction.addToBackStack(type.getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /** Removes the fragment that addFragment tagged with the class name; none there is no change. */
    public static void removeFragment(FragmentActivity activity, Class<? extends Fragment> type) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(type.getName());
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private FragmentNavigator() {
    }
}
