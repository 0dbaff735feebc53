/*
 * Decodes text only from a 60-bit buffer: writeDigits and then appendPaddedValue fill one builder,
 * in that order. Any other bit count throws NotFoundException.
 */
package app.core;

import com.google.zxing.NotFoundException;

public abstract class DigitPatternReader extends AbstractDigitWriter {
   public DigitPatternReader(BitBuffer bits) {
      super(bits);
   }

   @Override
   public String decodeText() throws NotFoundException {
      if (this.bits.size == 60) {
         StringBuilder builder = new StringBuilder();
         this.writeDigits(builder, 5);
         this.appendPaddedValue(builder, 45, 15);
         return builder.toString();
      } else {
         throw NotFoundException.c;
      }
   }
}
