/*
 * Static helpers shared by the Android screens of the identification flow, covering display
 * metrics, pixel conversion, message formatting, soft keyboard control, fonts, button styling,
 * connectivity, document type checks and transaction number validation. The methods hold no state
 * of their own and call each other only where the corner radius code reuses the dp-to-pixel
 * conversion. Transaction validation reads the format list on the orchestrator's shared config, so
 * that config must be set before the check runs.
 */
package de.valvidex.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.core.IDnowOrchestrator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import app.core.Analytics;
import app.core.FontLoader;
import app.core.FragmentNavigator;
import app.PlatformSettings;
import app.core.NameOverrides;
import app.core.ParamFormatter;
import app.core.TransactionFormat;

public class IDnowCommonUtils {

    /**
     * Returns height divided by width of the full physical display, system bars included, so a
     * 1080 by 2340 portrait screen gives about 2.17 and the same screen in landscape gives about
     * 0.46.
     */
    public static float getScreenAspectRatio(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int width = size.x;
        int height = size.y;
        return (float) height / (float) width;
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 8 dp
        // at density 2.625 gives 21.0 plus 0.5, truncated to 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String buildLink(String linkText, String textUrl) {
        return ParamFormatter.format("<a href=\"", textUrl, "\">", linkText, "</a>");
    }

    public static String formatMessage(String messString, List<String> data) {
        // With no data list the text only passes through NameOverrides.shortName and is never
        // parsed as a pattern, so braces and quotes stay as written.
        if (data == null) {
            return NameOverrides.shortName(messString);
        } else {
            // An empty or null message with a data list yields an empty string rather than a
            // MessageFormat error.
            if (!TextUtils.isEmpty(messString)) {
                final MessageFormat messageFormat = new MessageFormat(NameOverrides.shortName(messString));
                // List entries fill placeholders by index, so {0} takes the first element;
                // MessageFormat treats single quotes as escape characters.
                return messageFormat.format(data.toArray());
            } else {
                return "";
            }
        }
    }

    public static void hideKeyboard(Context context, View curView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(curView.getWindowToken(), 0);
    }

    public static void applyTypeface(Context context, TextView textView, String fontFilename) {
        Typeface typeface = FontLoader.load(context, fontFilename);
        // A null typeface from the loader leaves the view's current font unchanged.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setButtonBackgroundTint(Button button, ColorStateList buttonsColors) {

        // Only API 21 with an AppCompatButton takes the support tint path; every other case,
        // including other API 21 buttons, goes through ViewCompat.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && button instanceof AppCompatButton) {
            AppCompatButton button1 = (AppCompatButton) button;
            button1.setSupportBackgroundTintList(buttonsColors);
        } else {
            ViewCompat.setBackgroundTintList(button, buttonsColors);
        }
    }

    public static boolean isBelowMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * Sets the drawable radius to the configured corner radius.
     * It works only for buttons view
     *
     * @param appContext an android context
     * @param button     the button view to apply the corner radius to
     */
    public static void applyCornerRadius(Context appContext, View button) {
        // The background must be a StateListDrawable whose first two children are
        // GradientDrawables, or these casts throw ClassCastException.
        StateListDrawable stateListDrawable = (StateListDrawable) button.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] drawableItems = drawableContainerState.getChildren();
        // With fewer than two state children the button is left untouched.
        if (drawableItems.length >= 2) {
            GradientDrawable activeShape = (GradientDrawable) drawableItems[0];
            GradientDrawable inactiveShape = (GradientDrawable) drawableItems[1];
            if (inactiveShape != null && activeShape != null) {
                // Both shapes get the same radius, converted from the dp value in the platform
                // settings to pixels for this context's density.
                inactiveShape.setCornerRadius(IDnowCommonUtils.dpToPx(appContext, PlatformSettings.getInstance().cornerRadius()));
                activeShape.setCornerRadius(IDnowCommonUtils.dpToPx(appContext, PlatformSettings.getInstance().cornerRadius()));
            }
        }
    }

    public static void showKeyboard(Context parentContext, View view) {
        InputMethodManager imm = (InputMethodManager) parentContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isPaperDocument(DocumentType documentType) {
        return documentType != null &&
                (documentType.equals(DocumentType.DRIVERS_LICENSE_PAPER)
                        || documentType.equals(DocumentType.IDCARD_PAPER)
                        || documentType.equals(DocumentType.RESIDENCE_PERMIT_PAPER));
    }


    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline, as does having no active network.
        NetworkInfo  activeNetworkInfo = mgr != null ? mgr.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Keep
    public static boolean transactionNumberInvalid(String txId) {
        // A blank id is invalid before any pattern is tried.
        if (FragmentNavigator.isBlank(txId))
            return true;
        // Strips every character other than ASCII letters, digits and hyphens, so "ab c.12" is
        // matched as "abc12".
        txId = txId.replaceAll("[^a-zA-Z0-9-]+", "");
        // A non-empty configured list replaces the built-in formats entirely; the built-in map is
        // consulted only when the list is empty.
        if (!IDnowOrchestrator.config.formats.isEmpty()) {
            for (TransactionFormat format : IDnowOrchestrator.config.formats) {
                // matches() needs the whole cleaned id to fit the pattern, not just a part of it.
                if (format.pattern.matcher(txId).matches())
                    return false;
            }
            return true;
        }
        for (Map.Entry<String, TransactionFormat> fmt : TransactionFormat.all.entrySet()) {
            if (fmt.getValue().pattern.matcher(txId).matches())
                return false;
        }
        return true;
    }
}
