/*
 * Gson model of the network test part: a required flag plus session id, token and API key strings
 * read from snake_case JSON keys.
 */
package de.dallavex.identityvideo.network.responses

import com.google.gson.annotations.SerializedName

data class NetworkTest(
    @SerializedName("network_test_required") val networkTestRequired: Boolean,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("token") val token: String,
    @SerializedName("api_key") val apiKey: String,
)
