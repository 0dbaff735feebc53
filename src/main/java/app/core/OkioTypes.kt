package app.core

import okhttp3.Response
import okio.Buffer

// Okio's buffer and OkHttp's response under the names the OkHttp and Okio copies use.
typealias Buffer2 = Buffer
typealias CallResponse = Response
