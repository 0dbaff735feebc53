package app.core

import kotlin.reflect.KDeclarationContainer

/**
 * Extends KDeclarationContainer with a way to report a runtime Class.
 */
interface ClassProvider : KDeclarationContainer {
    fun getType(): Class<*>
}
