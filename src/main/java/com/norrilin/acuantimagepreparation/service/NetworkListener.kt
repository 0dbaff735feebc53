/*
 * Callback contract that receives a finished network request's result string and response code.
 */
package com.norrilin.acuantimagepreparation.service

interface NetworkListener {
    fun networkRequestCompleted(result: String, responseCode: Int)
}
