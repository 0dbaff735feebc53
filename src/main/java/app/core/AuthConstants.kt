/*
 * Holds the default authentication request type, fixed to MAGIC_LINK.
 */
package app.core

import com.we.weshare.http.auth.AuthRequestType

object AuthConstants {
  val defaultAuthType = AuthRequestType.MAGIC_LINK
}
