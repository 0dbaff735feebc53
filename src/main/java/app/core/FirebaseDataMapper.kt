/*
 * Maps a FirebaseData wrapper of any type to its data value.
 */
package app.core

import com.we.weshare.http.okhttp.FirebaseData

val FirebaseDataMapper: (FirebaseData<*>) -> Any? =
    { it.data }
