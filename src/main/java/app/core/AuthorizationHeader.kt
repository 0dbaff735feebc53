package app.core

import android.util.Base64

/** Basic authorization of the credential's username and password. */
fun authorizationHeader(credential: Credential): String =
    "Basic " + Base64.encodeToString("${credential.username}:${credential.password}".toByteArray(), Base64.NO_WRAP)
