/*
 * Wraps another ByteTransform and reports each byte as 255 minus its unsigned value, so 0 and 255
 * swap and 16 becomes 239. getMatrix builds a new array, while getRow inverts the source's row in
 * place. copy wraps a copy of the source, and dimensions and emptiness come from the source.
 */
package app.core;

public final class InvertedBytes extends ByteTransform {
    public final ByteTransform source;

    public InvertedBytes(ByteTransform source) {
        super(source.width, source.height);
        this.source = source;
    }

    @Override
    public byte[] getMatrix() {
        byte[] matrixBytes = this.source.getMatrix();
        // Assumes the source matrix holds at least width * height bytes; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        byte[] invertedBytes = new byte[this.width * this.height];
        for (int i = 0; i < invertedBytes.length; i++) {
            // & 255 reads the signed byte as 0 to 255. For example, byte -1 (255) becomes 0 and
            // byte 100 becomes 155.
            invertedBytes[i] = (byte) (255 - (matrixBytes[i] & 255));
        }
        return invertedBytes;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // The array returned by the source is modified rather than copied, and only its first
        // width entries are inverted.
        byte[] sourceRow = this.source.getRow(y, row);
        for (int x = 0; x < this.width; x++) {
            sourceRow[x] = (byte) (255 - (sourceRow[x] & 255));
        }
        return sourceRow;
    }

    @Override
    public ByteTransform copy() {
        return new InvertedBytes(this.source.copy());
    }

    @Override
    public ByteTransform getSource() {
        return this.source;
    }

    @Override
    public boolean isEmpty() {
        return source.isEmpty();
    }
}
