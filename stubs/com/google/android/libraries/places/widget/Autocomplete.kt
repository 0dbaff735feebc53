// Stand-in for the Google Places SDK's Autocomplete (com.google.android.libraries.places:places):
// the intent names the library's search screen, which needs Google's servers and is not here;
// the picked place comes back in the result intent's "place" extra.
package com.google.android.libraries.places.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    @JvmStatic
    fun getPlaceFromIntent(intent: Intent): Place = intent.getParcelableExtra("place")!!

    class IntentBuilder(private val mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        private var typeFilter: TypeFilter? = null
        private var hint: String? = null
        private var country: String? = null
        private var initialQuery: String? = null

        fun setTypeFilter(typeFilter: TypeFilter) = apply { this.typeFilter = typeFilter }

        fun setHint(hint: String) = apply { this.hint = hint }

        fun setCountry(country: String?) = apply { this.country = country }

        fun setInitialQuery(query: String?) = apply { this.initialQuery = query }

        fun build(context: Context): Intent =
            Intent().setComponent(ComponentName(context, "com.google.android.libraries.places.widget.AutocompleteActivity"))
                .putExtra("mode", mode.name)
                .putExtra("fields", fields.map { it.name }.toTypedArray())
                .putExtra("type_filter", typeFilter?.name)
                .putExtra("hint", hint)
                .putExtra("country", country)
                .putExtra("initial_query", initialQuery)
    }
}
