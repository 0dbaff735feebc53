/*
 * Adapts a fixed list of items to Android's Filter, handing back the whole list as the filter
 * result and turning FilterItem results into their text.
 */
package app.core

import android.widget.Filter

class StringListFilter(val items: List<FilterItem>) : Filter() {

    override fun convertResultToString(resultValue: Any?): CharSequence {
        // Null and non-FilterItem values give empty text.
        return if (resultValue is FilterItem) {
            resultValue.text
        } else {
            ""
        }
    }

    // Every item is returned regardless of the constraint.
    public override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults().apply {
            values = items
            count = items.size
        }
    }

    public override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
    }
}
