/*
 * A row of five star images. Tapping the nth star lights stars 1 to n, stores n as the rating and
 * reports n to an optional listener. initView inflates the row and binds it through ButterKnife,
 * which fills stars and routes each tap to the matching star1 to star5 method. Lit and unlit stars
 * differ in image, alpha and tint.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.dallavex.identityvideo.sdk.R;

import java.util.List;

/**
 * View for rating
 */
public class RateMeView extends LinearLayout {

    public interface OnRateChangeListener {
        void onRateChange(int rateValue);
    }

    /**
     * 0 until a star is tapped; after that, the 1-based position of the last tapped star.
     */
    public int rateLevel = 0;
    private static final float STAR_ON_ALPHA = 1.0f;
    private static final float STAR_OFF_ALPHA = 0.4f;
    /**
     * Filled by the binding in star1 to star5 order, which the index loops below rely on; null
     * before binding.
     */
    @BindViews({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public List<AppCompatImageView> stars;
    private OnRateChangeListener orcl;

    public LinearLayout rootLayout;

    /**
     * A colour resource id, not a colour value. It is resolved on each setStarOnOff call, so a new
     * value shows on stars lit after the change.
     */
    private int colorResources = R.color.itm_vsdk_rate_me_star_color;

    public RateMeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();

    }

    public RateMeView(Context context) {
        super(context);

        initView();
    }

    public RateMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void setStarOnOff(AppCompatImageView starView, boolean on) {
        if (on) {
            starView.setImageResource(R.drawable.itm_vsdk_star_black_24dp);
            starView.setAlpha(STAR_ON_ALPHA);
            starView.setColorFilter(getResources().getColor(colorResources));
        } else {
            starView.setImageResource(R.drawable.itm_vsdk_star_unrated);
            starView.setAlpha(STAR_OFF_ALPHA);
            starView.setColorFilter(getResources().getColor(R.color.itm_vsdk_button_primary_background));
        }
    }

    private void turnAllOff() {
        for (AppCompatImageView starImageView : stars) {
            setStarOnOff(starImageView, false);
        }
    }


    public int getRating() {
        return rateLevel;
    }

    @OnClick(R.id.star1)
    public void star1(View view) {
        // Each handler clears all five stars first, so choosing a lower rating after a higher one
        // leaves no stars lit from before.
        turnAllOff();
        setStarOnOff(stars.get(0), true);
        rateLevel = 1;
        if(orcl != null){
            orcl.onRateChange(1);
        }
    }

    @OnClick(R.id.star2)
    public void star2(View view) {
        turnAllOff();
        for (int i = 0; i < 2; i++) {
            setStarOnOff(stars.get(i), true);
        }
        rateLevel = 2;
        if(orcl != null){
            orcl.onRateChange(2);
        }
    }

    @OnClick(R.id.star3)
    public void star3(View view) {
        turnAllOff();
        // Lights list positions 0 to n-1; here star3 lights stars.get(0), get(1) and get(2).
        for (int i = 0; i < 3; i++) {
            setStarOnOff(stars.get(i), true);
        }
        rateLevel = 3;
        if(orcl != null){
            orcl.onRateChange(3);
        }
    }

    @OnClick(R.id.star4)
    public void star4(View view) {
        turnAllOff();
        for (int i = 0; i < 4; i++) {
            setStarOnOff(stars.get(i), true);
        }
        rateLevel = 4;
        if(orcl != null){
            orcl.onRateChange(4);
        }
    }

    @OnClick(R.id.star5)
    public void star5(View view) {
        turnAllOff();
        for (int i = 0; i < 5; i++) {
            setStarOnOff(stars.get(i), true);
        }
        rateLevel = 5;
        if(orcl != null){
            orcl.onRateChange(5);
        }
    }

    public void setOnRateChangeListener(OnRateChangeListener orcl){
        this.orcl = orcl;
    }

    public void initView() {
        // Inflating with this as the root returns this view itself, so rootLayout is this
        // RateMeView. ButterKnife therefore resolves RateMeView_ViewBinding for it.
        rootLayout = (LinearLayout) inflate(getContext(), de.dallavex.identityvideo.sdk.R.layout
                .itm_vsdk_view_rate_stars, this);

        //binds the annotated star views and click handlers of this view
        ButterKnife.bind(rootLayout, rootLayout);
    }

    public void setupView() {
        // Shows all stars unlit; rateLevel keeps its current value.
        turnAllOff();
    }

    public void setColorResources(int colorResources) {
        this.colorResources = colorResources;
    }
}
