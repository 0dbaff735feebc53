package app.core;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final de.valvidex.core.ui.main.IdSelectionFragment host;

    public SearchTextWatcher(final de.valvidex.core.ui.main.IdSelectionFragment host) {
        this.host = host;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Filtering happens only while the pager shows the country list (page 0). A null adapter
        // makes the edit do nothing.
        if (this.host.documentPager.getCurrentItem() == 0) {
            final de.valvidex.core.ui.main.CountryListFragment i = this.host.pagerAdapter.optionsFragment;
            final de.valvidex.core.ui.main.CountryListAdapter adapter = i.adapter;
            if (adapter != null) {
                // The highlight is reset to -1 before filtering, and the list is refreshed only if
                // it actually changed.
                if (adapter.selectedPosition != -1) {
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                }
                i.adapter.getFilter().filter((CharSequence) editable);
            }
        }
    }

    /**
     * Left empty because all the work happens once the edit has been applied.
     */
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
