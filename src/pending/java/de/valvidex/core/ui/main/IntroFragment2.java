package de.valvidex.core.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.core.data.rest.IDnowIntroItemData;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.Analytics;
import app.core.ConsumeClickListener;
import app.core.FragmentNavigator;
import app.core.IntroCloseClickListener;
import app.core.IntroContinueClickListener;
import app.core.IntroListLayoutChangeListener;

/**
 * Intro screen of the flow. It must be hosted by an IDnowActivity, because onActivityCreated casts
 * the host without checking and would throw ClassCastException otherwise.
 */
public class IntroFragment2 extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    public List<IDnowIntroItemData> introItems;
    public int currentIndex;

    public IDnowIntroItemData selectedIntroItem;
    public Button continueButton;
    public View introListLayout;
    public LinearLayout listItemLayout;
    public List<IDnowIntroItemData> introItemsSource = new ArrayList<>();
    public int pendingIndex;
    public app.core.ConnectionListener ownConnectionListener;


    /**
     * The flow starts at DEFAULT_INDEX, which is 0.
     */
    public IntroFragment2() {
        new ArrayList<>();
        currentIndex = DEFAULT_INDEX;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigning connectionListener replaces whatever listener the host activity held before,
        // so only the most recently created intro fragment receives connection events.
        Activity host = getActivity();
        ((de.valvidex.core.ui.IDnowActivity) host).connectionListener = ownConnectionListener = new app.core.ConnectionListener() {
            @Override
            public void onConnectionLost() {
                // Continue stays disabled until onConnectionRestored runs, so the flow cannot
                // advance while offline.
                IntroFragment2.this.continueButton.setEnabled(false);
                String errorMessage = IntroFragment2.this.getResources().getString(R.string.idnow_platform_error_noConnection);
                ((IDnowActivity) host).showErrorDialog(errorMessage);
            }

            @Override
            public void onConnectionRestored() {
                // enable button with some delay to avoid enabling it immediately
                IntroFragment2.this.continueButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntroFragment2.this.continueButton.setEnabled(true);
                    }
                }, 1000);
            }
        };
        Analytics.logEvent("Introduction screen shown");
        // This key must match the one in onDestroy, or the timing is never closed.
        Analytics.startTiming("TS_Introduction Screen");
    }


    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * onCreate(Bundle) and onActivityCreated(Bundle).
     * <p>
     * <p>If you return a View from here, you will later be called in
     * onDestroyView() when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idnow_qes_intro, container, false);

        RelativeLayout introFragmentRoot = view.findViewById(R.id.intro_root);

        listItemLayout = view.findViewById(R.id.intro_list_item_layout);
        introListLayout = view.findViewById(R.id.intro_list_linear);
        // The view is inflated fresh on every onCreateView, so this listener is added once per
        // view and does not pile up.
        introListLayout.addOnLayoutChangeListener(new IntroListLayoutChangeListener(IntroFragment2.this));

        TextView introTitle = view.findViewById(R.id.intro_title);
        // The header text comes from the override key and falls back to "Get ready" when no
        // override exists.
        introTitle.setText(app.core.NameOverrides.resolveOverride("idnow.platform.qes.contract.intro.header", "Get ready"));
        IDnowCommonUtils.applyTypeface(getContext(), introTitle, "regular");

        LottieAnimationView closeButton = view.findViewById(R.id.idnow_close_button);

        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.GRAY_1));
        closeButton.setContentDescription(app.core.NameOverrides.shortName("idnow.platform.label.close"));
        // continueButton must be set here. The connection listener from onActivityCreated uses it,
        // and onCreateView runs before onActivityCreated.
        continueButton = view.findViewById(R.id.intro_instruction_start);

        continueButton.setText(app.core.NameOverrides.resolveOverride("idnow.platform.qes.contract.intro.continueButton", "Continue"));

        // Setting a click listener makes the root clickable. Taps that hit no child are absorbed
        // here and do not reach views underneath.
        introFragmentRoot.setOnClickListener(new ConsumeClickListener());

        closeButton.setOnClickListener(new IntroCloseClickListener(IntroFragment2.this));
        continueButton.setOnClickListener(new IntroContinueClickListener(IntroFragment2.this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host outlives this fragment, so it must not keep this fragment's listener. A listener
        // set since by another screen stays.
        if (((IDnowActivity) getActivity()).connectionListener == ownConnectionListener) {
            ((IDnowActivity) getActivity()).connectionListener = null;
        }
        // This closes the timing started in onActivityCreated, under the same key.
        Analytics.stopTiming("TS_Introduction Screen");
    }


}
