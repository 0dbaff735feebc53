/*
 * A five-star row in which tapping a star fills that star and every star before it, outlines the
 * rest, and records the tapped star's zero-based index. init inflates the layout, collects the
 * five star views in order, attaches listeners, then shows every star filled. ratingValue starts
 * at 4, the index of the fifth star, which matches that initial state. An optional external click
 * listener hears about each tap before the stars are repainted.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import de.dallavex.identityvideo.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * View for showing and selecting a 5-star rating
 */
public class StarsView extends FrameLayout {

    private View.OnClickListener onStarClick;
    /**
     * Holds star1 to star5 in that order, so the list position equals the zero-based rating.
     */
    private List<AppCompatImageView> starViews = new ArrayList<>();
    public int ratingValue = 4;

    public StarsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public StarsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //Inflate the container and initialize the stars
    private void init(@NonNull Context context) {
        inflate(context, R.layout.itm_vsdk_view_rate_stars, this);
        // Must follow the inflate call, because findViewById finds the stars only once the layout
        // is attached to this view.
        initViews();
        initOnClickListeners();
        setFiveStarForUser();
    }

    //Set the click listener for the stars
    private void initOnClickListeners() {
        for (int i = 0; i < starViews.size(); i++) {
            // A fresh local on each pass gives every lambda its own effectively final index.
            int index = i;
            starViews.get(i).setOnClickListener(view -> onStarClick(view, index));
        }
    }

    //Initial setup for the stars
    //Load the views to the array
    private void initViews() {
        starViews.add((AppCompatImageView) findViewById(R.id.star1));
        starViews.add((AppCompatImageView) findViewById(R.id.star2));
        starViews.add((AppCompatImageView) findViewById(R.id.star3));
        starViews.add((AppCompatImageView) findViewById(R.id.star4));
        starViews.add((AppCompatImageView) findViewById(R.id.star5));
    }

    //Perform required action on star click
    private void onStarClick(View view, int ratingValue) {
        if (onStarClick != null) {
            onStarClick.onClick(view);
        }

        for (int i = 0; i < starViews.size(); i++) {
            // For example, tapping the third star passes index 2: stars 0 to 2 are filled,
            // ratingValue becomes 2, and stars 3 and 4 get the outline.
            if (i <= ratingValue) {
                //Select the star
                starViews.get(i).setColorFilter(ContextCompat.getColor(getContext(),R.color.itm_vsdk_rate_me_star_color), PorterDuff.Mode.MULTIPLY);
                starViews.get(i).setImageDrawable(getResources().getDrawable(R.drawable.itm_vsdk_icon_star));
                // The parameter shadows the field, so this. is needed to store the rating.
                this.ratingValue = ratingValue;
            } else {
                //Unselect the stars above ratingValue
                starViews.get(i).setColorFilter(null);
                starViews.get(i).setImageDrawable(getResources().getDrawable(R.drawable.itm_vsdk_icon_star_stroke));
            }
        }
    }

    //On initialize default select all stars
    private void setFiveStarForUser() {
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).setColorFilter(ContextCompat.getColor(getContext(),R.color.itm_vsdk_rate_me_star_color), PorterDuff.Mode.MULTIPLY);
            starViews.get(i).setImageDrawable(getResources().getDrawable(R.drawable.itm_vsdk_icon_star));
        }
    }

    //Return the index of the selected star
    public int getRatingValue() {
        // The value is zero-based: 0 means one star and 4 means five.
        return ratingValue;
    }

    public void setOnStarClick(View.OnClickListener onStarClick) {
        this.onStarClick = onStarClick;
    }
}
