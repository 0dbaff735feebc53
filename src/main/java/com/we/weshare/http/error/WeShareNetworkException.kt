package com.we.weshare.http.error

import android.util.Pair

/**
 * A network-related [WeShareException]
 */
class WeShareNetworkException(
    val pairs: List<Pair<String, Int>>? = null,
    message: String? = null,
    code: Int? = null
) : WeShareException(message, code)
