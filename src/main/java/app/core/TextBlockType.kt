/*
 * Kinds of text block: paragraph, span, verbatim TTS or plain string.
 */
package app.core

enum class TextBlockType {
    Paragraph,
    Span,
    VerbatimTts,
    String,
}
