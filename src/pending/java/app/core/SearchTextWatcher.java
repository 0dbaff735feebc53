package app.core;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final de.valvidex.core.ui.main.m2 host;

    public SearchTextWatcher(final de.valvidex.core.ui.main.m2 host) {
        this.host = host;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Filtering happens only while host.b_3.getCurrentItem() returns 0. A null adapter makes
        // the edit do nothing.
        if (this.host.b_3.getCurrentItem() == 0) {
            final de.valvidex.core.ui.main.a i = this.host.c.i;
            final de.valvidex.core.ui.main.j adapter = i.b;
            if (adapter != null) {
                // adapter.d is reset to -1 before filtering, and the list is refreshed only if d
                // actually changed.
                if (adapter.d != -1) {
                    adapter.d = -1;
                    adapter.notifyDataSetChanged();
                }
                i.b.new b().filter((CharSequence) editable);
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
