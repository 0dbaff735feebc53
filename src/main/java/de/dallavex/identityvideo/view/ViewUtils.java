package de.dallavex.identityvideo.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import de.dallavex.identityvideo.sdk.R;

import java.util.Objects;

public class ViewUtils
{

    private static final String TAG = "ViewUtils";

    public static int dpToPx(final float dp, final Resources resources)
    {
        // The cast truncates. For example, 10 dp at density 2.75 gives 27.5, which becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float getScreenWidthPx(final Context context)
    {
        // A null context yields 0 instead of throwing.
        if (context == null)
        {
            return 0;
        }
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * Hides the keyboard of the given view
     * @param view The view belonging to the keyboard
     * @return true if the keyboard was presumably hidden, false otherwise
     */
    public static boolean hideKeyboard(final View view)
    {
        // A null view throws at once rather than returning false.
        Objects.requireNonNull(view, "View is null!");

        try
        {
            final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null)
            {
                return false;
            }
            // The result of this call is ignored, so true only means the request was sent, even
            // for a view with no window token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Activates and deactivates the given button and transfers the needed graphical changes. Activated buttons will get a blue background with white text, the deactivated as reverse with
     * white background and blue border.
     *
     * @param button    The button to be changed
     * @param activated indicates whether the button should be clickable and focusable or not
     */
    public static void setButtonEnabled(final Button button, final boolean activated)
    {
        // All three flags follow activated, so a deactivated button takes neither clicks nor
        // focus.
        button.setClickable(activated);
        button.setFocusable(activated);
        button.setEnabled(activated);

        // The background and text color are swapped between states, so both must change together.
        final int backgroundRes = activated ? R.drawable.itm_vsdk_selector_blue_rectangle : R.drawable.itm_vsdk_selector_white_bordered;
        button.setBackgroundResource(backgroundRes);

        final int textColor = activated ?
                button.getContext().getResources().getColor(R.color.itm_vsdk_white) :
                button.getContext().getResources().getColor(R.color.itm_vsdk_button_primary_background);
        button.setTextColor(textColor);
    }

    public static void setupAppToolbar(final Activity activity,
                                       final ToolbarView appToolbar,
                                       final String title)
    {
        appToolbar.title.setText(title);
        // The version label always starts hidden. Only setupAppToolbarDebugMode shows it.
        appToolbar.versionNumber.setVisibility(View.GONE);
    }

    public static void setupAppToolbarDebugMode(final ToolbarView appToolbar,
                                                final boolean debugAppMode)
    {
        // The label stays empty if the package lookup fails.
        String appVersion = "";

        try
        {
            final Context context = appToolbar.getContext();
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            //Could not get app version
        }

        // The version is looked up even when debug mode is off, although it is only shown in debug
        // mode.
        if (debugAppMode)
        {
            appToolbar.versionNumber.setVisibility(View.VISIBLE);
            appToolbar.versionNumber.setText(appVersion);
        }
        else
        {
            appToolbar.versionNumber.setVisibility(View.GONE);
        }
    }
}
