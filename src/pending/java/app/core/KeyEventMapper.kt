/*
 * Translates a KeyEvent into an integer command by first asking the KeyHandler whether the wrapped
 * event qualifies. It then matches the event's utf16CodePoint against ColorPalette constants in
 * one of four tables, chosen by that answer and the Shift state. Any unmatched code point gives 0.
 */
package app.core

import android.view.KeyEvent

// Maps a key event to a command id; 0 means no command.
internal class KeyEventMapper(
    private val predicate: KeyHandler
) : KeyMapper {
    override fun map(keyEvent: KeyEvent): Int {
        val handled = predicate.invoke(KeyEventWrapper(keyEvent))
        // Branch order matters: a handled event never reaches the isIgnored check or the unhandled
        // tables, so a handled event with Shift yields 0 for anything except colorToken54.
        return when {
            handled && keyEvent.isShiftPressed ->
                when (keyEvent.utf16CodePoint) {
                    ColorPalette.colorToken54 -> 47
                    else -> 0
                }
            handled ->
                when (keyEvent.utf16CodePoint) {
                    ColorPalette.colorToken31 -> 17
                    ColorPalette.colorToken124 -> 17
                    ColorPalette.colorToken50 -> 18
                    ColorPalette.colorToken52 -> 19
                    ColorPalette.colorToken29 -> 26
                    ColorPalette.colorToken54 -> 46
                    else -> 0
                }
            // An ignored, unhandled event gives 0 before either unhandled table is consulted.
            keyEvent.isIgnored -> 0
            keyEvent.isShiftPressed ->
                when (keyEvent.utf16CodePoint) {
                    ColorPalette.colorToken21 -> 27
                    ColorPalette.colorToken22 -> 28
                    ColorPalette.colorToken19 -> 29
                    ColorPalette.colorToken20 -> 30
                    ColorPalette.colorToken92 -> 31
                    ColorPalette.colorToken93 -> 32
                    ColorPalette.colorToken122 -> 39
                    ColorPalette.colorToken123 -> 40
                    // colorToken124 maps to 18 here but to 17 in the handled table, so the same
                    // code point gives different commands by branch.
                    ColorPalette.colorToken124 -> 18
                    else -> 0
                }
            else ->
                when (keyEvent.utf16CodePoint) {
                    ColorPalette.colorToken21 -> 1
                    ColorPalette.colorToken22 -> 2
                    ColorPalette.colorToken19 -> 11
                    ColorPalette.colorToken20 -> 12
                    ColorPalette.colorToken92 -> 13
                    ColorPalette.colorToken93 -> 14
                    ColorPalette.colorToken122 -> 7
                    ColorPalette.colorToken123 -> 8
                    ColorPalette.colorToken66 -> 44
                    ColorPalette.colorToken67 -> 20
                    ColorPalette.colorToken112 -> 21
                    ColorPalette.colorToken279 -> 18
                    ColorPalette.colorToken277 -> 19
                    ColorPalette.colorToken61 -> 45
                    else -> 0
                }
        }
    }
}
