/*
 * Shows a two-column table of identification summary fields, labelled with localized strings, and
 * lets the user accept or reject it. onCreateView must run first, because it binds the views and
 * fills the static label map and filter list that every rendering path reads. The host then calls
 * loadSummary, which clears the table and either renders a JSON object passed in or fetches the
 * summary over HTTP with Volley. Both paths walk the JSON keys and build one row per key through
 * addRow. A tap on accept or reject asks the host IdentificationActivity to close the summary,
 * using the request code stored by loadSummary.
 */
package de.dallavex.identityvideo.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;

import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SummaryFragment extends Fragment implements View.OnClickListener {

    private final static String TAG = SummaryFragment.class.getSimpleName();

    /**
     * Set only in onCreateView, and only when the host is an IdentificationActivity; onClick uses
     * it to report the user's choice.
     */
    private IdentificationActivity activity;

    private TableLayout summaryTableLayout;
    private Button summaryButtonAccept;
    private Button summaryButtonReject;
    private LinearLayout acceptRejectButtons;

    private ProgressBar summaryLoading;

    /**
     * Static, so all instances share it; it maps JSON keys to label string resources. Keys missing
     * here are shown with the raw JSON key as their label.
     */
    private static final HashMap<String, Integer> keyToStringResourceMap = new HashMap<>();
    /**
     * Keys that are left out of the table when they have no label mapping.
     */
    private static final List<String> filterList = new ArrayList<>();
    /**
     * Saved by loadSummary and handed back unchanged to hideSummaryWithResult on accept or reject.
     */
    private int requestCode;

    /**
     * Appends one key/value row to the summary table, so summaryTableLayout must already be bound
     * by onCreateView.
     */
    private void addRow(String key, String value) {

        TableRow tableRow = new TableRow(getContext());
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT));
        tableRow.setBackgroundResource(R.drawable.itm_vsdk_table_row_bg);

        // Empty values and the literal text "null" still get a row, but it is set to GONE so it
        // takes no space.
        if (value.isEmpty() || value.equals("null")) {
            tableRow.setVisibility(View.GONE);
        }

        TextView keyTextView = new TextView(getContext());
        keyTextView.setTypeface(keyTextView.getTypeface(), Typeface.BOLD);
        keyTextView.setTextColor(getResources().getColor(R.color.itm_vsdk_text_color));
        keyTextView.setPadding(
                ViewUtils.dpToPx(4, getResources()),
                ViewUtils.dpToPx(8, getResources()),
                ViewUtils.dpToPx(4, getResources()),
                ViewUtils.dpToPx(8, getResources()));
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itm_vsdk_summary_confirmation_key_size));
        keyTextView.setText(key);
        keyTextView.setMinWidth(ViewUtils.dpToPx(48, getResources()));

        TextView valueTextView = new TextView(getContext());
        valueTextView.setTextColor(getResources().getColor(R.color.itm_vsdk_text_color));
        valueTextView.setPadding(
                ViewUtils.dpToPx(4, getResources()),
                ViewUtils.dpToPx(12, getResources()),
                ViewUtils.dpToPx(4, getResources()),
                ViewUtils.dpToPx(12, getResources()));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itm_vsdk_summary_confirmation_value_size));
        // Only the first line of the value is shown: "Main St 1\nBerlin" displays as "Main St 1",
        // and a value without a newline is shown whole.
        valueTextView.setText(value.split("\n")[0]);
        valueTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        // Caps the value and key columns at 5/8 and 3/8 of the screen width. On a 1080 px wide
        // screen that is 675 px and 405 px, so together they never exceed the screen.
        valueTextView.setMaxWidth((int) (5f * ViewUtils.getScreenWidthPx(getContext()) / 8f));
        keyTextView.setMaxWidth((int) (3f * ViewUtils.getScreenWidthPx(getContext()) / 8f));

        tableRow.addView(keyTextView);
        tableRow.addView(valueTextView);

        summaryTableLayout.addView(tableRow);
    }

    /**
     * Maps German and English gender words to the app's localized male and female strings.
     * Matching is exact and case-sensitive, so "Male" and any other value, including null, are
     * returned unchanged.
     */
    private String convertGender(String gender) {
        if ("männlich".equals(gender)) {
            return getString(R.string.itm_vsdk_male);
        } else if ("weiblich".equals(gender)) {
            return getString(R.string.itm_vsdk_female);
        } else if ("male".equals(gender)) {
            return getString(R.string.itm_vsdk_male);
        } else if ("female".equals(gender)) {
            return getString(R.string.itm_vsdk_female);
        } else {
            return gender;
        }
    }

    /**
     * Fills the static label map and filter list. put replaces existing entries, so repeated calls
     * keep one label per key. Both name and first_name share the name label.
     */
    private void populate() {
        keyToStringResourceMap.put("mobile_phone", R.string.itm_vsdk_summary_mobile_phone);
        keyToStringResourceMap.put("email", R.string.itm_vsdk_summary_email);
        keyToStringResourceMap.put("name", R.string.itm_vsdk_summary_name);
        keyToStringResourceMap.put("first_name", R.string.itm_vsdk_summary_name);
        keyToStringResourceMap.put("surname", R.string.itm_vsdk_summary_surname);
        keyToStringResourceMap.put("date_of_birth", R.string.itm_vsdk_summary_date_of_birth);
        keyToStringResourceMap.put("place_of_birth", R.string.itm_vsdk_summary_place_of_birth);
        keyToStringResourceMap.put("nationality", R.string.itm_vsdk_summary_nationality);
        keyToStringResourceMap.put("address", R.string.itm_vsdk_summary_address);
        keyToStringResourceMap.put("city", R.string.itm_vsdk_summary_city);
        keyToStringResourceMap.put("postal_code", R.string.itm_vsdk_summary_post_code);
        keyToStringResourceMap.put("gender", R.string.itm_vsdk_summary_gender);
        keyToStringResourceMap.put("country", R.string.itm_vsdk_summary_country);
        keyToStringResourceMap.put("honorific", R.string.itm_vsdk_summary_honorific);
        keyToStringResourceMap.put("serial_number", R.string.itm_vsdk_summary_serial_number);
        keyToStringResourceMap.put("pseudonym", R.string.itm_vsdk_summary_pseudonym);
        keyToStringResourceMap.put("issued_at", R.string.itm_vsdk_summary_issued_at);
        keyToStringResourceMap.put("authority", R.string.itm_vsdk_summary_authority);
        keyToStringResourceMap.put("expiry_date", R.string.itm_vsdk_summary_expiry_date);
        keyToStringResourceMap.put("DriverLicenceClasses", R.string.itm_vsdk_summary_dl_classes);
        keyToStringResourceMap.put("DriverLicenceNo", R.string.itm_vsdk_summary_dl_no);
        keyToStringResourceMap.put("DriverLicenceIssueDate", R.string.itm_vsdk_summary_dl_issued_date);
        keyToStringResourceMap.put("DriverLicenceExpireDate", R.string.itm_vsdk_summary_dl_expiry_date);

        filterList.add("title");
        filterList.add("address_title");
    }

    /**
     * Fetches the summary JSON with a GET to the endpoint plus
     * identifications/{action_id}/summary, adds a row per field, and queues the request on the
     * app-wide Volley queue.
     */
    private void startAPICall(String action_id) {
        String url = UrlConfig.Vos.getEndpointUrl() + "identifications/" + action_id + "/summary";

        // The spinner is hidden again in both the success and the error callback.
        summaryLoading.setVisibility(View.VISIBLE);

        // Request the summary as a string and add a row per JSON field
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    // A JSONException, from an unparsable body or a value that cannot be read as
                    // text, stops adding rows at that key. Rows added before it remain, and the
                    // spinner is still hidden.
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        java.util.Iterator<String> keys = jsonObject.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Mapped keys get a localized label, and gender values are translated
                            // first. Unmapped keys use the raw key as label unless filtered:
                            // "title" is dropped, while "foo" appears as "foo".
                            if (keyToStringResourceMap.containsKey(key)) {
                                if ("gender".equals(key)) {
                                    addRow(getString(keyToStringResourceMap.get(key)), convertGender(jsonObject.getString(key)));
                                } else {
                                    addRow(getString(keyToStringResourceMap.get(key)), jsonObject.getString(key));
                                }
                            } else {
                                if (!filterList.contains(key)) {
                                    addRow(key, jsonObject.getString(key));
                                }
                            }
                        }
                    } catch (JSONException ignored) {
                    }

                    summaryLoading.setVisibility(View.GONE);
                }, error -> {
                    summaryLoading.setVisibility(View.GONE);
                });

        // Volley delivers the callbacks on the main thread, which is why they can add views and
        // change visibility directly.
        AppConfig.getInstance().addToRequestQueue(request);
    }

    /**
     * Renders the table from the passed JSON when loadSummary is true. Otherwise it first sets
     * which buttons are visible and then loads the data from the server.
     */
    private void updateView(boolean loadSummary, boolean alwaysSelect, JSONObject summaryData, String action_id) {
        if (loadSummary) {
            // Display Summary Data
            summaryLoading.setVisibility(View.VISIBLE);
            java.util.Iterator<String> keys;

            try {
                // The passed object must hold the fields under a "summary" key. Without it, the
                // JSONException is caught and the table stays empty.
                JSONObject jsonObject = summaryData.getJSONObject("summary");
                keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    if (keyToStringResourceMap.containsKey(key)) {
                        if ("gender".equals(key)) {
                            addRow(getString(keyToStringResourceMap.get(key)), convertGender(jsonObject.getString(key)));
                        } else {
                            addRow(getString(keyToStringResourceMap.get(key)), jsonObject.getString(key));
                        }
                    } else {

                        if (!filterList.contains(key)) {
                            addRow(key, jsonObject.getString(key));
                        }
                    }
                }
            } catch (JSONException ignored) {
            }

            summaryLoading.setVisibility(View.GONE);
        } else {
            // alwaysSelect hides every button. Otherwise only the accept button stays visible,
            // relabelled OK, so the user can only confirm.
            if (alwaysSelect) {
                summaryButtonAccept.setVisibility(View.GONE);
                summaryButtonReject.setVisibility(View.GONE);
                acceptRejectButtons.setVisibility(View.GONE);
            } else {
                summaryButtonAccept.setText(getString(R.string.itm_vsdk_generic_ok));
                summaryButtonReject.setVisibility(View.GONE);
                acceptRejectButtons.setVisibility(View.VISIBLE);
            }

            startAPICall(action_id);
        }
    }

    /**
     * Entry point for the host, and onCreateView must already have run. Clearing the table first
     * keeps rows from an earlier call from piling up.
     */
    public void loadSummary(int requestCode, JSONObject summary, String action_id, boolean alwaysSelect, boolean loadSummary) {
        this.requestCode = requestCode;
        summaryTableLayout.removeAllViews();
        updateView(alwaysSelect, loadSummary, summary, action_id);
    }

    /**
     * Button Listener
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Accept reports RESULT_OK and reject reports RESULT_CANCELED, each with the request code
        // stored by loadSummary.
        if (viewId == R.id.button_accept) {
            activity.hideSummaryWithResult(requestCode, Activity.RESULT_OK);
            Logger.log("ZusammenfassungOK");
        } else if (viewId == R.id.button_reject) {
            Logger.log("ZusammenfassungAblehnen");
            activity.hideSummaryWithResult(requestCode, Activity.RESULT_CANCELED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itm_vsdk_fragment_summary, container, false);

        // With any other host activity, the activity field stays null.
        if (getActivity() instanceof IdentificationActivity) {
            activity = (IdentificationActivity) getActivity();
        }

        summaryLoading = view.findViewById(R.id.summary_loading);

        summaryTableLayout = view.findViewById(R.id.summary_table);

        summaryButtonAccept = view.findViewById(R.id.button_accept);
        summaryButtonReject = view.findViewById(R.id.button_reject);
        acceptRejectButtons = view.findViewById(R.id.accept_reject_buttons);

        summaryButtonAccept.setOnClickListener(this);
        summaryButtonReject.setOnClickListener(this);

        // Filled here, so the label map is ready for any loadSummary call that comes after view
        // creation.
        populate();

        return view;
    }
}
