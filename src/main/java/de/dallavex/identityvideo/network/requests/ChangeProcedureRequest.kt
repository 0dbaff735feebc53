/*
 * Request body holding one procedure string, serialized by Gson under the key "procedure".
 */
package de.dallavex.identityvideo.network.requests

import com.google.gson.annotations.SerializedName

class ChangeProcedureRequest(
    @SerializedName("procedure") var procedure: String,
)
