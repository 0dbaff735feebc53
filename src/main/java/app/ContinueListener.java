package app;

import android.view.View;

import de.valvidex.core.ui.main.IdSelectionFragment;

/** The ID selection's continue: from the chosen issuing country to the document types (page 1). */
public class ContinueListener implements View.OnClickListener {

    public final IdSelectionFragment fragment;

    public ContinueListener(IdSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.documentPager.setCurrentItem(1);
    }
}
