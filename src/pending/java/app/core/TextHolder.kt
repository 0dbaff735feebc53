/*
 * Text element that keeps the given string as its text.
 */
package app.core

class TextHolder(flag:Boolean, val text:String):TextElement
