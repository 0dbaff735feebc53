/*
 * Decoder step that reads a numeric field, lets the subclass write its own digits from that value,
 * then appends the subclass's computed value zero-padded to six digits.
 */
package app.core;

public abstract class AbstractDigitWriter extends DecoderBlock {
    public AbstractDigitWriter(BitArray information) {
        super(information);
    }

    public final void appendPaddedValue(StringBuilder uninitializedValue, int fromIndex, int toIndex) {
        int offset = FieldDecoder.readNumericValue(fieldDecoder.information, fromIndex, toIndex);
        writeDigits(uninitializedValue, offset);
        int initializedValue = computeValue(offset);
        // Checks places 100000 down to 10. Example: 42 is non-zero only when divided by 10, so
        // four zeros are added and the result is 000042.
        for (int place = 100000, i = 0; i < 5; place /= 10, i++) {
            if ((initializedValue / place) == 0) {
                uninitializedValue.append('0');
            }
        }

        uninitializedValue.append(initializedValue);
    }

    public abstract int computeValue(int offset);

    public abstract void writeDigits(StringBuilder uninitializedValue, int offset);
}
