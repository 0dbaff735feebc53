/*
 * Presents a rectangle of a larger row-major byte image as its own width-by-height image. getRow
 * copies one crop row into a reusable buffer, and getMatrix returns the whole crop, skipping
 * copies where rows are contiguous. With reverseHorizontal the constructor mirrors each crop row
 * in place, which changes the caller's yuvData array for all later reads.
 */
package app.core;

public final class CroppedYuvSource extends ByteTransform {
    public final byte[] yuvData;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;
    
    public CroppedYuvSource( byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        
        if (reverseHorizontal) {
            // rowStart begins at top * dataWidth + left and steps one full image row; with width
            // 5, middle is rowStart + 2, so columns 0 and 4 and columns 1 and 3 swap while column
            // 2 stays.
            for (int y = 0, rowStart = top * dataWidth + left; y < height; y++, rowStart += dataWidth) {
                int middle = rowStart + width / 2;
                
                for (int x1 = rowStart, x2 = rowStart + width - 1; x1 < middle; x1++, x2--) {
                    byte temp = yuvData[x1];
                    yuvData[x1] = yuvData[x2];
                    yuvData[x2] = temp;
                }
            }
        }
    }
    
    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= height) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        
        // For dataWidth 640, left 10, top 20 and y 5, offset is 25 * 640 + 10 = 16010.
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(yuvData, offset, row, 0, width);
        
        return row;
    }
    
    @Override
    public byte[] getMatrix() {
        // A full-size crop returns the backing array itself, not a copy.
        if (width == dataWidth && height == dataHeight) {
            return yuvData;
        }
        
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;
        // Full-width rows are contiguous, so one copy suffices.
        if (width == dataWidth) {
            System.arraycopy(yuvData, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuvData, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        
        return matrix;
    }
}
