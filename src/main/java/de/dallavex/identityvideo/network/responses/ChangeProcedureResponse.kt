/*
 * Response body whose single "video" key Gson maps into a Video object.
 */
package de.dallavex.identityvideo.network.responses

import com.google.gson.annotations.SerializedName

data class ChangeProcedureResponse(
    @SerializedName("video") val video: Video,
)
