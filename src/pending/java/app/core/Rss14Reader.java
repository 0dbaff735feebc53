/*
 * Decodes a one-row RSS-14 barcode from scan rows fed one at a time, throwing ZXing's
 * NotFoundException when nothing is found yet. decodeRow looks for a finder pattern on the left of
 * the row and, on the reversed row, on the right; each one found is decoded with its two
 * neighbouring data characters into a value and a checksum part, then kept in leftPairs or
 * rightPairs, where repeats across rows raise a count. Once a left and a right candidate have each
 * been seen in more than one row and their checksum matches, the two values are joined into 13
 * digits plus a check digit. Candidates persist until reset, and the finder and data routines
 * share scratch arrays, so calls must not overlap.
 */
package app.core;

import com.google.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class Rss14Reader extends OneDReader {

    /**
     * Group tables for decodeDataCharacter: an outside character indexes innerOddWidths,
     * outerOddWidths and outerOddTotals by a group from 0 to 4, an inside one indexes
     * innerEvenWidths, outerEvenWidths and outerEvenTotals by a group from 0 to 3.
     */
    public static final int[] outerOddWidths = {1, 10, 34, 70, 126};
    public static final int[] outerEvenTotals = {0, 336, 1036, 1516};
    public static final int[] outerEvenWidths = {4, 20, 48, 81};
    public static final int[] innerOddWidths = {8, 6, 4, 3, 1};
    public static final int[] innerEvenWidths = {2, 4, 6, 8};
    /**
     * Nine rows of four element widths, passed to parseFinderValue with the measured runs to
     * obtain a finder value.
     */
    public static final int[][] finderPatternTable = {
            {3, 8, 2, 1},
            {3, 5, 5, 1},
            {3, 3, 7, 1},
            {3, 1, 9, 1},
            {2, 7, 4, 1},
            {2, 5, 6, 1},
            {2, 3, 8, 1},
            {1, 5, 7, 1},
            {1, 3, 9, 1}
    };
    public static final int[] outerOddTotals = {0, 161, 961, 2015, 2715};

    /**
     * Candidates from earlier rows; decodeRow keeps adding to them and only reset empties them.
     */
    public final List<RssFinderPattern> leftPairs;
    public final List<RssFinderPattern> rightPairs;

    public Rss14Reader() {
        leftPairs = new ArrayList<>();
        rightPairs = new ArrayList<>();
    }

    /**
     * Merges by value: a pattern whose value is already listed raises that entry's count instead
     * of being added, so count records how many rows showed the value; a null, meaning nothing
     * found, is ignored.
     */
    public static void addOrIncrementPair(Collection<RssFinderPattern> pairs, RssFinderPattern pair) {
        if (pair == null) {
            return;
        }
        boolean found = false;
        for (RssFinderPattern other : pairs) {
            if (other.value == pair.value) {
                other.count++;

                found = true;
                break;
            }
        }
        if (!found) {
            pairs.add(pair);
        }
    }

    @Override
    public Result2 decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException {

        addOrIncrementPair(leftPairs, findFinderPattern(row, false, rowNumber, hints));
        // The right-side search and its data-character reads run while the row is reversed,
        // because its offsets are in reversed coordinates; the second reverse restores the
        // caller's row.
        row.reverse();
        addOrIncrementPair(rightPairs, findFinderPattern(row, true, rowNumber, hints));
        row.reverse();
        // Requiring count > 1 on both sides means each value must have been seen in at least two
        // rows; the first matching pair in list order wins.
        for (RssFinderPattern left : leftPairs) {
            if (left.count > 1) {
                for (RssFinderPattern right : rightPairs) {
                    if (right.count > 1) {
                        if (checkChecksum(left, right)) {
                            String text;
                            long valueLeft = left.value;
                            long valueRight = right.value;
                            // Joins the halves as left * 4537077 + right in long arithmetic.
                            text = String.valueOf(4537077L * valueLeft + valueRight);
                            StringBuilder buffer = new StringBuilder(14);
                            // Left-pads with zeros to 13 digits; a text of 13 or more digits gets
                            // no padding.
                            for (int i = 13 - text.length(); i > 0; i--) {
                                buffer.append('0');
                            }
                            buffer.append(text);
                            // Check digit: digits at even indexes weigh 3 and odd ones 1. E.g.
                            // text "1" pads to twelve zeros then 1; index 12 is even, so the sum
                            // is 3 and the digit is 10 - 3 = 7, giving 00000000000017.
                            int checkDigit = 0;
                            for (int i = 0; i < 13; i++) {
                                char unit = buffer.charAt(i);
                                int val = unit - '0';
                                if ((i & 0x01) == 0) {
                                    val *= 3;
                                }
                                checkDigit += val;
                            }
                            checkDigit = 10 - (checkDigit % 10);
                            // A sum that is a multiple of 10 would give 10, which becomes 0.
                            if (checkDigit == 10) {
                                checkDigit = 0;
                            }
                            buffer.append(checkDigit);
                            ResultPoint leftPoints[] = left.finderPattern.stops;
                            ResultPoint rightPoints[] = right.finderPattern.stops;
                            return new Result2(buffer.toString(), null,
                                    new ResultPoint[]{leftPoints[0], leftPoints[1], rightPoints[0], rightPoints[1]},
                                    BarcodeFormat.RSS_14);
                        }
                    }
                }
            }
        }
        // No qualifying pair yet; this row's patterns stay stored for later rows.
        throw NotFoundException.c;
    }

    /**
     * Compares the combined checksum parts modulo 79 with a value built from the two finder keys.
     * E.g. keys 8 and 1 give 73, which is over 72 and drops to 72, then is over 8 and drops to 71;
     * keys 0 and 5 give 5 unchanged.
     */
    private static boolean checkChecksum(RssFinderPattern leftPattern, RssFinderPattern rightPattern) {
        int leftFPValue = leftPattern.checksumPortion;
        int checkValue = (leftFPValue + (rightPattern.checksumPortion * 16)) % 79;
        int targetCheckValue = (9 * leftPattern.finderPattern.key) + rightPattern.finderPattern.key;
        if (targetCheckValue > 72) {
            targetCheckValue--;
        }
        if (targetCheckValue > 8) {
            targetCheckValue--;
        }
        return checkValue == targetCheckValue;
    }

    /**
     * Reads one data character beside a finder pattern and returns its value with its checksum
     * part. outsideChar selects the character on the offsets[0] side, read backwards with 16
     * modules; otherwise the one beyond offsets[1], read forwards with 15 modules.
     */
    public final IntPair decodeDataCharacter(BitArray row, WeightedPair pattern, boolean outsideChar)
            throws NotFoundException {
        int[] counters = dataCharacterCounters;
        // Clears the shared counter array left over from the previous read.
        for (int i = 0; i < counters.length; i++) {
            counters[i] = 0;
        }
        if (outsideChar) {
            PatternRecorder.recordPatternInReverse(row, pattern.offsets[0], counters);
        } else {
            // The inside character is read forwards from its end offset. Reversing afterwards
            // makes its index order match the outside case.
            PatternRecorder.recordPattern(row, pattern.offsets[1] + 1, counters);
            for (int i = 0, j = counters.length - 1; i < j; i++, j--) {
                int temp = counters[i];
                counters[i] = counters[j];
                counters[j] = temp;
            }
        }
        // Average pixel width of one module: the total run width over 16 or 15 modules.
        float elementWidth = (float) ArrayUtils.sum(counters) / (outsideChar ? 16 : 15);

        int[] oddCounts = this.oddCounts;
        int[] evenCounts = this.evenCounts;
        float[] oddRoundingErrors = this.oddRoundingErrors;
        float[] evenRoundingErrors = this.evenRoundingErrors;

        // Each run is rounded to a whole module count and clamped to 1..8; even indexes fill the
        // odd arrays and odd indexes the even arrays, with the signed rounding error kept for
        // adjustOddEvenCounts. E.g. a 5-pixel run at width 2 gives 2.5, rounds to 3 and stores
        // error -0.5.
        for (int i = 0; i < counters.length; i++) {
            float value = 1.0f * counters[i] / elementWidth;
            int count = (int) (value + 0.5f);
            if (count <= 0) {
                count = 1;
            } else if (count > 8) {
                count = 8;
            }
            int offset = i / 2;
            if ((i & 0x01) == 0) {
                oddCounts[offset] = count;
                oddRoundingErrors[offset] = value - count;
            } else {
                evenCounts[offset] = count;
                evenRoundingErrors[offset] = value - count;
            }
        }

        // May change one count in either array or throw; the sums below are taken after that
        // change.
        adjustOddEvenCounts(outsideChar, outsideChar ? 16 : 15);

        // Builds base-9 numbers with the last count as the most significant digit, then combines
        // them as even * 3 + odd.
        int oddChecksumPortion = 0;
        int oddSum = 0;
        for (int i = oddCounts.length - 1; i >= 0; i--) {
            oddChecksumPortion = oddChecksumPortion * 9 + oddCounts[i];
            oddSum += oddCounts[i];
        }
        int evenChecksumPortion = 0;
        int evenSum = 0;
        for (int i = evenCounts.length - 1; i >= 0; i--) {
            evenChecksumPortion = evenChecksumPortion * 9 + evenCounts[i];
            evenSum += evenCounts[i];
        }
        int checksumPortion = evenChecksumPortion * 3 + oddChecksumPortion;

        if (outsideChar) {
            // An outside character needs an even odd sum from 4 to 12, giving group (12 - oddSum)
            // / 2 from 0 to 4; e.g. oddSum 8 gives group 2. Any other sum throws.
            if ((oddSum & 0x01) != 0 || (oddSum > 12) || (oddSum < 4)) {
                throw NotFoundException.c;
            }
            int group = (12 - oddSum) / 2;
            int oddWidest = innerOddWidths[group];
            int oddSubvalue = CryptoUtils.countCombinations(oddCounts, oddWidest, false);
            int evenSubvalue = CryptoUtils.countCombinations(evenCounts, 9 - oddWidest, true);
            int evenTotal = outerOddWidths[group];
            int groupSum = outerOddTotals[group];
            return new IntPair(ValueCombiner.combine(oddSubvalue, evenTotal, evenSubvalue, groupSum), checksumPortion);
        } else {
            // An inside character needs an even even sum from 4 to 10, giving a group from 0 to 3
            // that fits the four-entry tables.
            if ((evenSum & 0x01) != 0 || (evenSum > 10) || (evenSum < 4)) {
                throw NotFoundException.c;
            }
            int group = (10 - evenSum) / 2;
            int oddWidest = innerEvenWidths[group];
            int oddSubvalue = CryptoUtils.countCombinations(oddCounts, oddWidest, true);
            int evenSubvalue = CryptoUtils.countCombinations(evenCounts, 9 - oddWidest, false);
            int oddTotal = outerEvenWidths[group];
            int groupSum = outerEvenTotals[group];
            return new IntPair(ValueCombiner.combine(evenSubvalue, oddTotal, oddSubvalue, groupSum), checksumPortion);
        }
    }

    /**
     * Nudges the rounded counts so their total equals numModules and each sum has the required
     * parity: an outside character needs an even odd sum, an inside one an odd odd sum, and both
     * need an even even sum. It throws when one step per side cannot repair the counts.
     */
    private boolean adjustOddEvenCounts(boolean outsideChar,
                                        int numModules) throws NotFoundException {

        int oddSum = ArrayUtils.sum(oddCounts);
        int evenSum = ArrayUtils.sum(evenCounts);

        int mismatch = oddSum + evenSum - numModules;
        boolean oddParityBad = (oddSum & 0x01) == (outsideChar ? 1 : 0);
        boolean evenParityBad = (evenSum & 0x01) == 1;

        boolean incrementOdd = false;
        boolean decrementOdd = false;
        boolean incrementEven = false;
        boolean decrementEven = false;
        // Out-of-range sums ask for a step toward the allowed range before the total is examined.
        if (outsideChar) {
            if (oddSum > 12) {
                decrementOdd = true;
            } else if (oddSum < 4) {
                incrementOdd = true;
            }
            if (evenSum > 12) {
                decrementEven = true;
            } else if (evenSum < 4) {
                incrementEven = true;
            }
        } else {
            if (oddSum > 11) {
                decrementOdd = true;
            } else if (oddSum < 5) {
                incrementOdd = true;
            }
            if (evenSum > 10) {
                decrementEven = true;
            } else if (evenSum < 4) {
                incrementEven = true;
            }
        }

        // The total may be off by at most one module, or it throws. With one too many or too few,
        // exactly one side must have bad parity and that side is stepped; e.g. outside, oddSum 9
        // and evenSum 8 against 16 give mismatch 1 with bad odd parity, so oddCounts is
        // decremented.
        switch (mismatch) {
            case 1:
                if (oddParityBad) {
                    if (evenParityBad) {
                        throw NotFoundException.c;
                    }
                    decrementOdd = true;
                } else {
                    if (!evenParityBad) {
                        throw NotFoundException.c;
                    }
                    decrementEven = true;
                }
                break;
            case -1:
                if (oddParityBad) {
                    if (evenParityBad) {
                        throw NotFoundException.c;
                    }
                    incrementOdd = true;
                } else {
                    if (!evenParityBad) {
                        throw NotFoundException.c;
                    }
                    incrementEven = true;
                }
                break;
            // Right total but both parities bad: one module moves from the larger sum to the
            // smaller, e.g. inside oddSum 6 and evenSum 9 become 7 and 8; a single bad parity
            // cannot be fixed and throws.
            case 0:
                if (oddParityBad) {
                    if (!evenParityBad) {
                        throw NotFoundException.c;
                    }
                    if (oddSum < evenSum) {
                        incrementOdd = true;
                        decrementEven = true;
                    } else {
                        decrementOdd = true;
                        incrementEven = true;
                    }
                } else {
                    if (evenParityBad) {
                        throw NotFoundException.c;
                    }
                }
                break;
            default:
                throw NotFoundException.c;
        }

        // Asking to raise and lower the same side is a conflict and throws; the element to change
        // is chosen by OneDReader.increment and decrement, which get the rounding errors.
        if (incrementOdd) {
            if (decrementOdd) {
                throw NotFoundException.c;
            }
            OneDReader.increment(oddCounts, oddRoundingErrors);
        }
        if (decrementOdd) {
            OneDReader.decrement(oddCounts, oddRoundingErrors);
        }
        if (incrementEven) {
            if (decrementEven) {
                throw NotFoundException.c;
            }
            OneDReader.increment(evenCounts, evenRoundingErrors);
        }
        if (decrementEven) {
            OneDReader.decrement(evenCounts, evenRoundingErrors);
        }

        // Returns true whenever it returns; failure shows only as NotFoundException.
        return true;
    }

    /**
     * Finds a finder pattern, decodes the characters on both sides of it and packs them as outside
     * * 1597 + inside, with checksum part outside + 4 * inside. Any NotFoundException becomes a
     * null return, which addOrIncrementPair ignores.
     */
    public final RssFinderPattern findFinderPattern(BitArray row, boolean rightFinderPattern,
                                               int rowNumber,
                                               Map<DecodeHintType, ?> hints) {
        try {
            int[] startEnd = findFinderBounds(row, rightFinderPattern);
            WeightedPair firstResult = createFinderResult(row, rowNumber, rightFinderPattern, startEnd);

            ResultPointCallback resultPointCallback = hints == null ? null :
                    (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            // The callback gets the pattern's centre; for the right side it is mirrored out of
            // reversed coordinates, e.g. centre 10 in a 100-pixel row is reported as 89.
            if (resultPointCallback != null) {
                float center = (startEnd[0] + startEnd[1]) / 2.0f;
                if (rightFinderPattern) {
                    center = row.size - 1 - center;
                }
                resultPointCallback.foundPossibleResultPoint(new ResultPoint(center, rowNumber));
            }

            IntPair firstPair = decodeDataCharacter(row, firstResult, true);
            IntPair secondPair = decodeDataCharacter(row, firstResult, false);

            int value = 1597 * firstPair.first + secondPair.first;
            int checksumPortion = firstPair.second + 4 * secondPair.second;
            return new RssFinderPattern(value, checksumPortion, firstResult);
        } catch (NotFoundException ignore) {
            return null;
        }
    }

    /**
     * Returns the start and exclusive end of the first four runs that OneDReader.isFinderPattern
     * accepts, or throws if the row ends first.
     */
    public final int[] findFinderBounds(BitArray row, boolean rightFinderPattern) throws NotFoundException {

        int[] counters = finderCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;

        int width = row.size;

        boolean isWhite = false;
        int rowOffset = 0;
        // Skips to the first set (dark) pixel for a left pattern, or to the first unset pixel for
        // a right pattern in the reversed row.
        while (rowOffset < width) {
            isWhite = !row.get(rowOffset);
            if (rightFinderPattern == isWhite) {
                break;
            }
            rowOffset++;
        }

        int counterPosition = 0;
        int patternStart = rowOffset;
        for (int x = rowOffset; x < width; x++) {
            // A pixel of the current run's colour extends that run; a change of colour closes it.
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Four runs that are not a finder pattern: slide the window by two runs, moving
                // the start past them, so the next candidate starts with the same colour.
                if (counterPosition == 3) {
                    if (OneDReader.isFinderPattern(counters)) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    counters[0] = counters[2];
                    counters[1] = counters[3];
                    counters[2] = 0;
                    counters[3] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The new run begins with the pixel that ended the previous one.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.c;
    }

    /**
     * Relies on findFinderBounds having just filled finderCounters: it measures the run before
     * startEnd[0], shifts the counters up one place, dropping the last, and puts that width first
     * before asking parseFinderValue for the value.
     */
    public final WeightedPair createFinderResult(BitArray row, int rowNumber,
                                            boolean right, int[] startEnd)
            throws NotFoundException {

        int[] counters = finderCounters;
        boolean firstIsBlack = row.get(startEnd[0]);
        int firstElementStart = startEnd[0] - 1;
        // Walks left over the preceding run, whose colour differs from the pixel at startEnd[0],
        // stopping at the row start or at a pixel of the starting colour.
        while (firstElementStart >= 0 && firstIsBlack != row.get(firstElementStart)) {
            firstElementStart--;
        }
        firstElementStart++;
        int firstCounter = startEnd[0] - firstElementStart;
        System.arraycopy(counters, 0, counters, 1, counters.length - 1);
        counters[0] = firstCounter;
        int value = OneDReader.parseFinderValue(counters, finderPatternTable);

        int start;
        int end;
        // For the right side start and end are mirrored to unreversed coordinates, while the
        // offsets array keeps reversed-row positions for decodeDataCharacter, which reads the
        // still-reversed row.
        if (right) {
            start = row.size - 1 - firstElementStart;
            end = row.size - 1 - startEnd[1];
        } else {
            start = firstElementStart;
            end = startEnd[1];
        }
        return new WeightedPair(value, new int[]{firstElementStart, startEnd[1]}, start, end, rowNumber);
    }

    @Override
    public void reset() {
        leftPairs.clear();
        rightPairs.clear();
    }
}
