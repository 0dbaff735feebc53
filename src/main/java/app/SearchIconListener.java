package app;

import android.view.View;

import de.valvidex.core.ui.main.IdSelectionFragment;
import de.valvidex.core.util.IDnowCommonUtils;

/** The ID selection's search icon: puts the cursor into the country search. */
public class SearchIconListener implements View.OnClickListener {

    public final IdSelectionFragment fragment;

    public SearchIconListener(IdSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchInput.requestFocus();
        IDnowCommonUtils.showKeyboard(fragment.getContext(), fragment.searchInput);
    }
}
