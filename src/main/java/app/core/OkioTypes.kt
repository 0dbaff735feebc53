package app.core

import okhttp3.Response

// Okio's buffer and OkHttp's response under the names the OkHttp and Okio copies use.
typealias CallResponse = Response
