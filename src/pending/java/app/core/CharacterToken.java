/*
 * A token that carries one character along with its int.
 */
package app.core;

public final class CharacterToken extends Token {
    public final char character;

    public CharacterToken(int i, char character) {
        super(i);
        this.character = character;
    }
}
