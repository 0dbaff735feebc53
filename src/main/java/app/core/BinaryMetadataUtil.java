/*
 * Keeps a logger and the ASCII bytes of "-bin", plus a byte-by-byte check of whether one array
 * ends with another.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

public final class BinaryMetadataUtil {

	public static final Logger logger = Logger.getLogger(BinaryMetadataUtil.class.getName());

	public static final byte[] BINARY_SUFFIX = "-bin".getBytes(StandardCharsets.US_ASCII);

	public static boolean endsWith(byte[] bArr, byte[] bArr2) {
		// Offset where the suffix would start. For example, 5 and 4 bytes give 1, so indices 1 to
		// 4 are compared; a suffix longer than the array fails at once.
		int length = bArr.length - bArr2.length;
		if (length < 0) {
			return false;
		}
		for (int i = length; i < bArr.length; i++) {
			if (bArr[i] != bArr2[i - length]) {
				return false;
			}
		}
		return true;
	}
}
