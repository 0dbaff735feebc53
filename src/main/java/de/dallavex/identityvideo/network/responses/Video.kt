/*
 * Gson model of the video data: short and long codes, a URL, and a nested NetworkTest under the
 * camelCase key "networkTest".
 */
package de.dallavex.identityvideo.network.responses

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("shortcode") val shortcode: String,
    @SerializedName("longcode") val longcode: String,
    @SerializedName("url") val url: String,
    @SerializedName("networkTest") val networkTest: NetworkTest,
)
