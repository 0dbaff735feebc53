/*
 * Sealed hierarchy with a single case, the Default singleton.
 */
package app.core

sealed class SealedModel {

    object Default : SealedModel()

}
