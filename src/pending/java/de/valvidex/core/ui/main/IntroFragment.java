/*
 * Introduction screen with a header, a list area, a close button and a start button, its texts
 * taken from overridable strings. IntroLayoutListener handles layout changes of the list
 * container, and the close and start buttons get their own listeners, each holding this fragment.
 * onActivityCreated installs a connection listener on the host activity. It disables the start
 * button and shows an error dialog when the connection drops, and re-enables the button one second
 * after the connection returns. View fields are nulled in onDestroyView, and the listener's null
 * checks account for that.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.IntroCloseClickListener;
import app.IntroLayoutListener;
import app.core.NameOverrides;
import app.StartClickListener;

public class IntroFragment extends Fragment {

    public List<IDnowIntroItemData> introItems = new ArrayList<>();
    public int currentIndex = 0;
    public LinearLayout itemLayout;
    public View listLayout;
    public int position;
    public Button startButton;
    public LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idnow_intro, container, false);
        itemLayout = view.findViewById(R.id.intro_list_item_layout);
        listLayout = view.findViewById(R.id.intro_list_linear);
        listLayout.addOnLayoutChangeListener(new IntroLayoutListener(this));
        TextView title = view.findViewById(R.id.intro_title);
        title.setText(NameOverrides.shortName("idnow.platform.intro.header"));
        IDnowCommonUtils.applyTypeface(getContext(), title, "regular");
        LottieAnimationView closeButton = view.findViewById(R.id.idnow_close_button);
        FragmentNavigator.playAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        // This uses a different grey from WebViewFragment, which passes the grey button colour for
        // the same layer name.
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.GRAY_1));
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        startButton = view.findViewById(R.id.intro_instruction_start);
        startButton.setText(NameOverrides.shortName("idnow.platform.intro.button.ready"));
        closeButton.setOnClickListener(new IntroCloseClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Held in a local variable so the listener keeps using this host even after the fragment
        // detaches. The cast requires an IDnowActivity.
        Activity host = getActivity();
        ((IDnowActivity) host).connectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                // startButton becomes null after onDestroyView, so each access to it is guarded.
                if (startButton != null)
                    startButton.setEnabled(false);
                ((IDnowActivity)host).showErrorDialog(host.getResources().getString(R.string.idnow_platform_error_noConnection));
            }

            @Override
            public void onConnectionRestored() {
                if (startButton == null)
                    return;
                // Re-enables after 1000 ms, and the inner check repeats because the view may be
                // destroyed during the wait.
                startButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (startButton != null)
                            startButton.setEnabled(true);
                    }
                }, 1000);
            }
        };
        Analytics.logEvent("Introduction screen shown");
        Analytics.startTimer("TS_Introduction Screen");
    }

    /**
     * The timer stops in onDestroy rather than onDestroyView, so it runs from activity creation
     * until the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.stopTimer("TS_Introduction Screen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references makes the connection listener's null checks skip stale
        // buttons after the view is gone.
        startButton = null;
        linearLayout = null;
        itemLayout = null;
        listLayout = null;
    }

}
