/*
 * Default rating screen: initView inflates the layout, keeps the positive and negative buttons and
 * the five star images in id order 1 to 5, and starts with the positive button disabled. The
 * getters hand these views out with no listeners set here; onNewRatingSelected redraws the stars
 * and setApplyActive switches the positive button between its disabled and enabled look.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IRatingView;

import java.util.ArrayList;
import java.util.List;

public class RatingDefaultView implements IRatingView {

    private View view;
    private RelativeLayout lRatePositive;
    private RelativeLayout lRateNegative;

    private TextView ratingPositiveText;

    /**
     * Filled by initView; getStarsList returns this list itself, so index 0 is the star with id
     * ivRating1.
     */
    private List<AppCompatImageView> stars = new ArrayList<>();

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_rating, null);

        lRatePositive = view.findViewById(R.id.btnRatingPos);
        ratingPositiveText = view.findViewById(R.id.btnRatingPos1);
        lRateNegative = view.findViewById(R.id.btnRatingNeg);
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating1));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating2));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating3));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating4));
        stars.add((AppCompatImageView) view.findViewById(R.id.ivRating5));

        // The positive button stays disabled until setApplyActive(true) is called.
        setApplyActive(false);
    }

    @Override
    public View getRateView() {
        return lRatePositive;
    }

    @Override
    public View getDismissView() {
        return lRateNegative;
    }

    @Override
    public List<AppCompatImageView> getStarsList() {
        return stars;
    }

    @Override
    public void setApplyActive(boolean enabled) {
        // Enabling also gives the filled background and button text color; disabling restores the
        // bordered look with the swapped text color.
        if (enabled) {
            lRatePositive.setEnabled(true);
            lRatePositive.setBackgroundResource(R.color.autoidColorButtonSDK);
            ratingPositiveText.setTextColor(ratingPositiveText.getResources().getColor(R.color.autoidColorButtonTextSDK));
        } else {
            lRatePositive.setEnabled(false);
            lRatePositive.setBackgroundResource(R.drawable.backrgound_border);
            ratingPositiveText.setTextColor(ratingPositiveText.getResources().getColor(R.color.autoidColorButtonSDK));

        }


    }

    @Override
    public void onNewRatingSelected(int index) {

        // Stars at 1-based position up to index are filled: index 3 fills stars 1 to 3 and empties
        // 4 and 5, index 0 empties all, and 5 or more fills all five.
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageDrawable((i + 1 > index)
                    ? view.getContext().getDrawable(R.drawable.unrate)
                    : view.getContext().getDrawable(R.drawable.rate));
        }
    }
}
