/*
 * Provides one shared GlyphRenderer instance that overrides nothing.
 */
package app.core

object DefaultGlyphRenderer : GlyphRenderer()
