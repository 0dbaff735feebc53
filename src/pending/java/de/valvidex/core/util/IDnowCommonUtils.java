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

import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import app.core.ActivityHolder;
import app.core.Analytics;
import app.core.AppConfig2;
import app.core.AppConfig3;
import app.core.FontLoader;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.ParamFormatter;
import app.core.TransactionFormat;
import app.core.ViewTintHelper;

public class IDnowCommonUtils {

    public static float getScreenAspectRatio(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int width = size.x;
        int height = size.y;
        // Uses the real display size including system bars, so the result depends on orientation,
        // e.g. 1080x2340 portrait gives about 2.17.
        return (float) height / (float) width;
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String buildLink(String linkText, String textUrl) {
        return ParamFormatter.format("<a href=\"", textUrl, "\">", linkText, "</a>");
    }

    public static String formatMessage(String messString, List<String> data) {
        // With null data the message is returned without placeholder substitution, even when it is
        // empty.
        if (data == null) {
            return NameOverrides.shortName(messString);
        } else {
            if (!TextUtils.isEmpty(messString)) {
                // MessageFormat fills {0}, {1}… from the list in order and treats single quotes as
                // quoting.
                final MessageFormat messageFormat = new MessageFormat(NameOverrides.shortName(messString));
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
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setButtonBackgroundTint(Button button, ColorStateList buttonsColors) {

        // Only on API 21 with an AppCompatButton is the support tint used; every other case goes
        // through ViewTintHelper.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && button instanceof AppCompatButton) {
            AppCompatButton button1 = (AppCompatButton) button;
            button1.setSupportBackgroundTintList(buttonsColors);
        } else {
            ViewTintHelper.setTint(button, buttonsColors);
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
        // GradientDrawables, or a cast throws. With fewer than two children nothing changes.
        StateListDrawable stateListDrawable = (StateListDrawable) button.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] drawableItems = drawableContainerState.getChildren();
        if (drawableItems.length >= 2) {
            GradientDrawable activeShape = (GradientDrawable) drawableItems[0];
            GradientDrawable inactiveShape = (GradientDrawable) drawableItems[1];
            if (inactiveShape != null && activeShape != null) {
                inactiveShape.setCornerRadius(IDnowCommonUtils.dpToPx(appContext, AppConfig3.instance().cornerRadius()));
                activeShape.setCornerRadius(IDnowCommonUtils.dpToPx(appContext, AppConfig3.instance().cornerRadius()));
            }
        }
    }

    public static void showKeyboard(Context parentContext, View view) {
        InputMethodManager imm = (InputMethodManager) parentContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isPaperDocument(DocumentType documentType) {
        // A null type counts as not paper.
        return documentType != null &&
                (documentType.equals(DocumentType.DRIVERS_LICENSE_PAPER)
                        || documentType.equals(DocumentType.IDCARD_PAPER)
                        || documentType.equals(DocumentType.RESIDENCE_PERMIT_PAPER));
    }


    public static class SigningDataLoader extends AsyncTask<String, Integer, String> {
        public String template;
        public String linkText;
        public String path, fileName;
        public LoaderCallback callback;

        public SigningDataLoader(String path, String fileName, String template, String linkText, LoaderCallback callback) {
            this.path = path;
            this.fileName = fileName;
            this.callback = callback;
            this.template = template;
            this.linkText = linkText;
        }

        @Override
        public String doInBackground(String... params) {
            String realPath = null;

            FileOutputStream fos;
            try {
                // The path field carries Base64-encoded file content rather than a location,
                // decoded with default flags.
                byte[] pdfAsBytes = Base64.decode(path, 0);
                File file = new File(IDnowOrchestrator.appContext.getFilesDir(), fileName);
                // Append is false, so an existing file of the same name is overwritten.
                fos = new FileOutputStream(file, false);
                fos.write(pdfAsBytes);
                fos.flush();
                fos.close();
                realPath = file.getAbsolutePath();
            } catch (IOException e) {
            }
            // This is null when an IOException occurred, and onPostExecute then leaves the config
            // fields untouched.
            return realPath;
        }

        @Override
        public void onPostExecute(String path) {
            if (path != null) {
                // The file name decides which config field receives the result. Any other name
                // stores nothing but still counts as loaded.
                if (fileName.equals("qes_contract.pdf")) {
                    String realText = template.replace("$(signatureContract)", IDnowCommonUtils.buildLink(linkText, path));
                    AppConfig2.instance().qesContractPath = realText;
                } else if (fileName.equals("qes_my_data_doc.pdf")) {
                    String realText = template.replace("$(myData)", IDnowCommonUtils.buildLink(linkText, path));
                    AppConfig2.instance().qesMyDataPath = realText;
                } else if (fileName.equals("qes_sign_doc.pdf")) {
                    AppConfig2.instance().qesSignPath = path;
                }
            }
            // The callback must be an ActivityHolder, or this cast throws.
            ActivityHolder holder = (ActivityHolder) callback;
            IDnowActivity activity = holder.activity;
            String tag = activity.tag;
            // The count rises even when the write failed and path is null, so a failed document
            // still counts toward the two that QES_ONLY waits for.
            activity.loadedDocumentCount++;
            // In QES-only mode both documents must be loaded before moving on
            if (AppConfig2.instance().signingMode.equals("QES_ONLY")) {
                if (holder.activity.loadedDocumentCount >= 2) {
                    holder.activity.loadingDialog.dismiss();
                    Analytics.stopTrace("TS_Signing data loader");
                    holder.activity.showScreen(holder.activity.nextScreen);
                }
            } else {
                holder.activity.loadingDialog.dismiss();
                Analytics.stopTrace("TS_Signing data loader");
                holder.activity.showScreen(holder.activity.nextScreen);
            }
        }
    }

    public interface LoaderCallback {
    }

    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both report false.
        NetworkInfo  activeNetworkInfo = mgr != null ? mgr.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Keep
    public static boolean transactionNumberInvalid(String txId) {
        if (FragmentNavigator.isBlank(txId))
            return true;
        // Every character other than ASCII letters, digits and hyphens is removed before matching,
        // so "AB 12/3-x" is tested as "AB123-x".
        txId = txId.replaceAll("[^a-zA-Z0-9-]+", "");
        // A non-empty configured format list fully replaces the built-in TransactionFormat.all
        // set; the built-in formats are consulted only when the configured list is empty.
        if (!IDnowOrchestrator.config.formats.isEmpty()) {
            for (TransactionFormat format : IDnowOrchestrator.config.formats) {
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
