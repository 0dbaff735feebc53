/*
 * Decodes a bit field into text with bracketed prefixes, choosing the layout by variant: variant 0
 * builds a "(392…)" field from bits around position 48, any other value builds an "(01)" field.
 * Checked exceptions from the decoding helpers leave decode() unwrapped through sneakyThrow.
 */
package app.core;

import com.google.zxing.NotFoundException;

public final class Ai01Decoder extends DecoderBlock {

    public Ai01Decoder(BitArray information, int variant) {
        super(information);
        this.variant = variant;
    }

    @Override
    public String decode() {
        try {
            switch (variant) {
                case 0:
                    // Fewer than 48 bits are rejected before any bit is read.
                    if (information.size < 48) {
                        throw NotFoundException.c;
                    }
                    StringBuilder variantBuffer = new StringBuilder();
                    appendChunk(variantBuffer, 8);
                    int varCount = generalDecoder.readBits(48, 2);
                    // A readBits result of 3, for example, yields the prefix "(3923)".
                    variantBuffer.append("(392").append(varCount).append(')');
                    DecodedNumeric current = generalDecoder.decodeBlock(50, null);
                    return variantBuffer.append(current.newString).toString();
                default:
                    StringBuilder buf = new StringBuilder();
                    buf.append("(01)");
                    // Marks where the digits start, right after "(01)", for appendAiBlock.
                    int initialPosition = buf.length();
                    buf.append(generalDecoder.readBits(4, 4));
                    appendAiBlock(buf, 8, initialPosition);
                    return generalDecoder.finishAi(buf, 48);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked decoder exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves as it is even when it is a checked
        // exception.
        throw (T) thrown;
    }

    public final int variant;

}
