/*
 * Abstract screen base joining ThrowableHandler behaviour with the StatusMarker interface.
 */
package app.core

public abstract class BaseScreen : ThrowableHandler(), StatusMarker
