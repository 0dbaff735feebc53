// Stand-in for the Google Places SDK's AutocompleteActivityMode (com.google.android.libraries.places:places).
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
