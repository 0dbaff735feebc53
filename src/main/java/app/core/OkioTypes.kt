package app.core

import okio.Buffer

// Okio's buffer under the name the Okio copies use.
typealias Buffer2 = Buffer
