package app;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import de.valvidex.core.ui.main.IdSelectionFragment;

/**
 * The ID selection's pager: the title, search and continue belong to the country list (page 0);
 * the document types page has its own title.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final IdSelectionFragment fragment;

    public PageChangeListener(IdSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        int visibility = position == 0 ? View.VISIBLE : View.GONE;
        fragment.titleText.setVisibility(visibility);
        fragment.searchInput.setVisibility(visibility);
        fragment.searchIcon.setVisibility(visibility);
        fragment.continueButton.setVisibility(visibility);
    }
}
