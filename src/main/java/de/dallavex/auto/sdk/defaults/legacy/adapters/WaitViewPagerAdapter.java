/*
 * Supplies a ViewPager with one page for each entry in a fixed list of five drawables.
 * instantiateItem inflates custom_layout, shows the image at that position and returns the
 * inflated View as the page key. isViewFromObject matches pages by identity, and destroyItem
 * removes the page again.
 */
package de.dallavex.auto.sdk.defaults.legacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.dallavex.auto.R;

public class WaitViewPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Array order is page order, so position 0 shows the first drawable, and the array length is
     * the page count.
     */
    private Integer[] images = {R.drawable.bild1,R.drawable.bild2,R.drawable.bild3,R.drawable.bild4,R.drawable.bild5};

    public WaitViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.custom_layout, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(images[position]);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View)object);
    }
}
