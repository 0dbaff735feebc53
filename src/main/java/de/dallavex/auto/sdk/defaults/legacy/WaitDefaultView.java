/*
 * Default waiting screen with an auto-advancing pager: initView inflates the layout, and
 * initViewPager fills the pager from WaitViewPagerAdapter, adding one indicator dot per page. A
 * page-change listener marks the dot of the selected page as active. A Timer, started when the
 * pager is attached to a window and cancelled on detach, moves the pager forward every four
 * seconds on the main thread. All of this is skipped when the layout has no pager.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.defaults.legacy.adapters.WaitViewPagerAdapter;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitView;
import de.dallavex.auto.ui.helpers.MPageChangeListener;

import java.util.Timer;
import java.util.TimerTask;

public class WaitDefaultView implements IWaitView {
    public View rootView;
    public ViewPager viewPager;
    /**
     * Equal to the adapter's page count; dots holds one image per page, indexed by page position.
     */
    public int dotsCount;
    public ImageView[] dots;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_wait, null);
        initViewPager();
    }

    private void initViewPager() {
        viewPager = rootView.findViewById(R.id.viewPager);
        LinearLayout sliderDot = rootView.findViewById(R.id.SliderDots);

        // When there is no pager, dotsCount stays 0 and dots stays null.
        if (viewPager != null) {
            WaitViewPagerAdapter viewPagerAdapter = new WaitViewPagerAdapter(rootView.getContext());
            viewPager.setAdapter(viewPagerAdapter);
            dotsCount = viewPagerAdapter.getCount();
            dots = new ImageView[dotsCount];
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(rootView.getContext());
                dots[i].setImageDrawable(rootView.getContext().getDrawable(R.drawable.non_active_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 8 px margins go left and right only, spacing the dots horizontally.
                params.setMargins(8, 0, 8, 0);
                // Without a dot container the dots are still created and updated, but never shown.
                if (sliderDot != null) {
                    sliderDot.addView(dots[i], params);
                }
            }
            // The pager starts on page 0, so its dot starts active.
            dots[0].setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.active_dot));
            viewPager.addOnPageChangeListener(onPageChangedListener());

            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private Timer timer;

                @Override
                public void onViewAttachedToWindow(View v) {
                    // A new Timer is made on each attach, because a cancelled Timer cannot be
                    // scheduled again.
                    timer = new Timer();
                    // First advance after 2 s, then every 4 s.
                    timer.scheduleAtFixedRate(new TimedTask(), 2000, 4000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            });
        }

    }

    private MPageChangeListener onPageChangedListener() {
        return new MPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Resets every dot and then marks only the selected one, so exactly one dot is
                // active.
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(rootView.getContext().getDrawable(R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(rootView.getContext().getDrawable(R.drawable.active_dot));
            }
        };
    }

    public class TimedTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, so the page change is posted to the
            // main looper, where views must be changed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Item 4 or higher goes back to 0, otherwise the pager steps one page on: 0,
                    // 1, 2, 3, 4, 0, and so on.
                    if (viewPager.getCurrentItem() >= 4) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }
            });
        }
    }
}
