/*
 * Promotion error; the message is a plain parameter passed to WeShareException, not an override.
 */
package com.we.weshare.http.error

class PromotionException(
    message: String? = null
) : WeShareException(message)
