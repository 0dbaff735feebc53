/*
 * Receives the outcome of a background image evaluation: the prepared image or an error.
 */
package com.norrilin.acuantimagepreparation.background

import app.core.RouteInfo
import com.norrilin.acuantimagepreparation.model.NorrilinImage

interface EvaluateImageListener {
    fun onSuccess(image: NorrilinImage)
    fun onError(error: RouteInfo)
}
