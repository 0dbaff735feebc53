package app.core

import android.location.Location
import app.core.yb4

interface LocationSource {
    fun observeLocation(): yb4<Location>
}
