/*
 * Wraps a byte stream and splices fixed bytes into what callers read: the first two bytes come
 * from the wrapped stream, then every byte of exifHeader, then one orientation byte, then the rest
 * of the wrapped stream. The position field counts the bytes handed out and alone decides which of
 * these four segments the next read serves, so every read path must advance it by exactly what it
 * returns.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationInputStream extends FilterInputStream {
    public static final byte[] exifHeader = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    /**
     * Position of the orientation byte: 29 header bytes follow the two copied bytes, so it is 29 +
     * 2 = 31, and header byte i is served at position i + 2.
     */
    public static final int orientationIndex = exifHeader.length + 2;
    public final byte orientation;
    public int position;
    
    public ExifOrientationInputStream( InputStream in, int orientation) {
        super(in);
        
        // Only -1 through 8 pass, so the byte cast below keeps the value.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
        
        this.orientation = (byte) orientation;
    }
    
    @Override
    public int read() throws IOException {
        int result;

        if (position < 2 || position > orientationIndex) {
            result = super.read();
        } else if (position == orientationIndex) {
            result = orientation;
        } else {
            result = exifHeader[position - 2] & 0xFF;
        }
        if (result != -1) {
            ++position;
        }
        
        return result;
    }
    
    @Override
    public long skip(long byteCount) throws IOException {
        long written = super.skip(byteCount);
        
        if (written > 0) {
            position += (int) written;
        }
        
        return written;
    }
    
    @Override
    public int read( byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int numRead = 0;
        
        if (position > orientationIndex) {
            numRead = super.read(buffer, byteOffset, byteCount);
        } else if (position == orientationIndex) {
            buffer[byteOffset] = orientation;
            numRead = 1;
        } else if (position < 2) {
            // Each bulk read serves at most one segment: while position is below 2 it asks the
            // wrapped stream only for the bytes left before the header.
            numRead = super.read(buffer, byteOffset, 2 - position);
        } else {
            int amountToCopy = Math.min(orientationIndex - position, byteCount);
            System.arraycopy(exifHeader, position - 2, buffer, byteOffset, amountToCopy);
            numRead = amountToCopy;
        }
        
        if (numRead > 0) {
            position += numRead;
        }
        
        return numRead;
    }
    
    @Override
    public void mark( int readLimit) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean markSupported() {
        return false;
    }
    
    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }
}
