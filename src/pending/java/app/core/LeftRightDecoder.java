/*
 * Recovers a barcode's layout from the codewords of the indicator column on one side of the
 * symbol. The layout is the column count, the upper and lower row-count parts, and the error
 * correction level. solve() sorts each codeword's value into one of three kinds by row, tallies
 * them, and takes the first entry of each tally's values() as the answer. It returns null when a
 * kind is missing or the numbers are out of range, and otherwise removes every codeword that
 * disagrees with the chosen layout.
 */
package app.core;

public final class LeftRightDecoder extends VariantHolder {
    public final boolean isLeft;

    public LeftRightDecoder(CodeBounds bounds, boolean isLeft) {
        super(bounds);
        this.isLeft = isLeft;
    }

    public BarcodeLayout solve() {
        GfBlock[] blocks = (GfBlock[]) this.codewords;
        ValueTally columnCounts = new ValueTally();
        ValueTally upperRowCounts = new ValueTally();
        ValueTally lowerRowCounts = new ValueTally();
        ValueTally errorLevels = new ValueTally();
        for (GfBlock block : blocks) {
            if (block != null) {
                block.updateRowNumber();
                // Only the value modulo 30 carries layout data.
                int value = block.value % 30;
                int row = block.rowNumber;
                // The right side is offset by 2 rows, so the same row gives a different kind. For
                // example, row 4 is kind 1 on the left and kind 0 on the right.
                if (!this.isLeft) {
                    row += 2;
                }
                // each row carries one of three kinds of layout information, chosen by its position
                int kind = row % 3;
                if (kind == 0) {
                    // Kind 0 gives value * 3 + 1; value 5 gives 16. Kind 1 splits the value: 7
                    // gives error level 2 and lower count 1. Kind 2 gives value + 1.
                    upperRowCounts.add((value * 3) + 1);
                } else if (kind == 1) {
                    errorLevels.add(value / 3);
                    lowerRowCounts.add(value % 3);
                } else if (kind == 2) {
                    columnCounts.add(value + 1);
                }
            }
        }
        // Rejects empty tallies, a column count below 1, and an upper-plus-lower sum outside 3 to
        // 90. For example, 16 + 1 = 17 passes.
        if (columnCounts.values().length == 0 || upperRowCounts.values().length == 0 || lowerRowCounts.values().length == 0 || errorLevels.values().length == 0 || columnCounts.values()[0] <= 0 || upperRowCounts.values()[0] + lowerRowCounts.values()[0] < 3 || upperRowCounts.values()[0] + lowerRowCounts.values()[0] > 90) {
            return null;
        }
        BarcodeLayout layout = new BarcodeLayout(columnCounts.values()[0], upperRowCounts.values()[0], lowerRowCounts.values()[0], errorLevels.values()[0]);
        // The codewords array is modified in place, so removed entries stay null for later users
        // of the same array.
        removeIncompatible(blocks, layout);
        return layout;
    }

    @Override // java.lang.Object
    public String toString() {
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }

    /**
     * Decodes each codeword the same way solve() does and nulls any whose value conflicts with the
     * layout. Codewords whose row number exceeds the layout's row count are nulled before
     * decoding.
     */
    public final void removeIncompatible(GfBlock[] blocks, BarcodeLayout layout) {
        for (int i = 0; i < blocks.length; i++) {
            GfBlock block = blocks[i];
            if (blocks[i] != null) {
                int value = block.value % 30;
                int row = block.rowNumber;
                if (row > layout.rowCount) {
                    blocks[i] = null;
                } else {
                    if (!this.isLeft) {
                        row += 2;
                    }
                    int kind = row % 3;
                    if (kind == 0) {
                        if ((value * 3) + 1 != layout.upperRowCount) {
                            blocks[i] = null;
                        }
                    } else if (kind == 1) {
                        if (value / 3 != layout.errorCorrectionLevel || value % 3 != layout.lowerRowCount) {
                            blocks[i] = null;
                        }
                    } else if (kind == 2 && value + 1 != layout.columnCount) {
                        blocks[i] = null;
                    }
                }
            }
        }
    }
}
