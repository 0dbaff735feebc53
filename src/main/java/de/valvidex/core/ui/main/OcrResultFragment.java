/*
 * Shows recognised document fields in a list taken from a static cache, keyed by a long passed in
 * the fragment arguments. onCreateView only finds and styles views. onActivityCreated loads the
 * results, installs a connection listener that turns the adapter's redo and proceed buttons on and
 * off, builds the greeting and binds the adapter. The cache entry is removed in onDestroy unless
 * onSaveInstanceState set keepOnSave since the last onResume, so a recreated fragment can still
 * find its results.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.OcrResult;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowGhostButton;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import app.BundleEncoder;
import app.CloseListener;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.ResultScrollListener;
import app.core.ScrollLayoutListener;
import app.core.Analytics;

public class OcrResultFragment extends Fragment implements OcrResultAdapter.OcrAdapterListener {

    /**
     * Static, so every instance shares it. Entries outlive a single fragment until onDestroy
     * removes them.
     */
    public static BundleEncoder resultCache = new BundleEncoder(2);
    public List<OcrResult> results;
    public RecyclerView resultList;
    public LinearLayout buttonsLayout;
    public OcrResultAdapter adapter;
    public Activity activity;
    public TextView helloTitle;
    public TextView titleView;
    public View titleLine;
    public ConstraintLayout loadingLayout;
    public LottieAnimationView loadingAnimation;
    public IDnowPrimaryButton okButton;
    public IDnowGhostButton cancelButton;
    /**
     * Kept so onDestroyView can tell whether the activity still holds this fragment's listener.
     */
    private ConnectionListener ownConnectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.idnow_fragment_ocr_result, container, false);

        loadingLayout = layout.findViewById(R.id.idnow_loading_layout);
        loadingAnimation = layout.findViewById(R.id.image_loading);
        LottieAnimationView closeButton = layout.findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        RelativeLayout root = (RelativeLayout) layout.findViewById(R.id.ocr_result_root);
        resultList = layout.findViewById(R.id.list_result);
        resultList.setHasFixedSize(true);
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        resultList.setLayoutManager(llm);
        resultList.setItemAnimator(new DefaultItemAnimator());

        buttonsLayout = layout.findViewById(R.id.ocr_result_buttons);
        cancelButton = buttonsLayout.findViewById(R.id.ocr_id_cancel);
        okButton = buttonsLayout.findViewById(R.id.ocr_id_ok);

        helloTitle = layout.findViewById(R.id.hello_title);
        IDnowCommonUtils.applyTypeface(getContext(), helloTitle, "bold");
        titleLine = layout.findViewById(R.id.title_line);
        titleView = layout.findViewById(R.id.ocr_result_title);

        // Giving the root and the loading overlay a click listener makes them consume taps, so
        // taps do not reach views underneath.
        root.setOnClickListener(new NoOpClickListener());
        loadingLayout.setOnClickListener(new NoOpClickListener());
        closeButton.setOnClickListener(new CloseListener(OcrResultFragment.this));

        IDnowCommonUtils.applyTypeface(getContext(), titleView, "regular");

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // An entry must be placed in resultCache under this key before the fragment is shown.
        long key = getArguments().getLong("ocr_result_data_key");
        results = (List) ((Map) resultCache.entries).get(key);
        ((IDnowActivity) activity).connectionListener = ownConnectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                adapter.redoButton.setEnabled(false);
                adapter.proceedButton.setEnabled(false);
            }

            @Override
            public void onConnectionRestored() {
                adapter.redoButton.setEnabled(true);
                adapter.proceedButton.setEnabled(true);
            }
        };
        // The label is formatted with MessageFormat after a trailing space is appended.
        // getHelloText supplies the name.
        helloTitle.setText(getHelloText(NameOverrides.shortName("idnow.platform.ocr.v2.checkscreen.hello") + " "));
        titleView.setText(NameOverrides.shortName("idnow.platform.ocr.v2.checkscreen.instructions"));
        helloTitle.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_HEADER));
        titleLine.setBackgroundColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_HEADER));
        titleView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_HEADER));
        adapter = new OcrResultAdapter(activity, this, buttonsLayout);
        resultList.setAdapter(adapter);
        // The results are assigned after setAdapter, then notifyDataSetChanged makes the list read
        // them.
        adapter.results = results;
        adapter.notifyDataSetChanged();
        resultList.addOnScrollListener(new ResultScrollListener(this));
        ViewTreeObserver vto = resultList.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ScrollLayoutListener(this));

        Analytics.trackScreen("OCR_Result screen shown");
        Analytics.startTimedScreen("TS_OCR result Screen");
    }

    // The trailing comma is only appended when no first name was recognised
    private String getHelloText(String helloLabel) {
        // The first result whose field type contains "firstname" fills argument {0}. If the label
        // is "Hello {0} " and the name is Anna, the greeting is "Hello Anna ". Without a match the
        // result is "Hello  ,".
        for (OcrResult result : results
        ) {
            if (result.getFieldType().contains("firstname")) {
                return MessageFormat.format(helloLabel, result.getPlainText());
            }
        }
        return MessageFormat.format(helloLabel, "") + ",";
    }

    @Override
    public void onDestroy() {
        long key = getArguments().getLong("ocr_result_data_key");
        // When keepOnSave is true, state was saved and the fragment may be recreated with the same
        // key, so the entry is kept. Otherwise it is dropped.
        if (!resultCache.keepOnSave) {
            ((Map) resultCache.entries).remove(key);
        }
        Analytics.endTimedScreen("TS_OCR result Screen");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared only when it is still this fragment's own, so one installed
        // later by another screen stays in place.
        if (ownConnectionListener != null && ((IDnowActivity) activity).connectionListener == ownConnectionListener) {
            ((IDnowActivity) activity).connectionListener = null;
        }
        ownConnectionListener = null;
        buttonsLayout = null;
        loadingLayout = null;
        loadingAnimation = null;
        okButton = null;
        cancelButton = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on resume, so a normal destroy after coming back removes the cache entry.
        resultCache.keepOnSave = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the cache entry as still needed until the next onResume.
        resultCache.keepOnSave = true;
    }
}
