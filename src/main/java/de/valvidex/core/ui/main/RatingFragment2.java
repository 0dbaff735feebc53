/*
 * Builds a rating prompt with a title, a message and two buttons. All texts are looked up through
 * NameOverrides.shortName and themed with ThemeColors. The "no thanks" and "rate now" clicks are
 * handed to listener objects that receive this fragment.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.NameOverrides;
import app.core.NoThanksClickListener;
import app.core.RateNowClickListener;

public class RatingFragment2 extends Fragment {

    /**
     * Fully qualified class name, usable as a fragment tag.
     */
    public static final String TAG = RatingFragment2.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.idnow_popup_rating, container, false);

        TextView titleView = layout.findViewById(R.id.title_view);
        titleView.setText(NameOverrides.shortName("idnow.platform.rating.title"));
        titleView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_HEADER));

        TextView messageView = layout.findViewById(R.id.message_body_view);
        messageView.setText(NameOverrides.shortName("idnow.platform.rating.message"));
        messageView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.GRAY_1));

        TextView noThanksView = layout.findViewById(R.id.no_button);
        noThanksView.setText(NameOverrides.shortName("idnow.platform.rating.button.nothanks"));
        // Each listener is given the fragment so it can act on it when clicked, for example to
        // close it.
        noThanksView.setOnClickListener(new NoThanksClickListener(RatingFragment2.this));
        TextView ratenowView = layout.findViewById(R.id.yes_button);
        ratenowView.setText(NameOverrides.shortName("idnow.platform.rating.button.ratenow"));
        ratenowView.setOnClickListener(new RateNowClickListener(RatingFragment2.this));
        IDnowCommonUtils.applyTypeface(getContext(), titleView, "regular");
        // Only the title, message and rate-now button get the regular typeface. The no-thanks
        // button keeps its layout font.
        IDnowCommonUtils.applyTypeface(getContext(),messageView,"regular");
        IDnowCommonUtils.applyTypeface(getContext(),ratenowView,"regular");
        return layout;
    }

}
