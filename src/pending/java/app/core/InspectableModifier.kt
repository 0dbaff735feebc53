/*
 * Wraps a Content and passes the inspector-info builder to CallbackHolder2.
 */
package app.core

class InspectableModifier(
    override val wrapped: Content,
    inspectorInfo: InspectorInfo.() -> Unit,
) : CallbackHolder2(inspectorInfo), ContentSource
