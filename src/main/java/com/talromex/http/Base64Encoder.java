/*
 * Encodes bytes as Base64 text using a 64-entry alphabet. encode walks the input in three-byte
 * groups, and encodeChunk turns each group into four output bytes, padding a short final group. An
 * optional newline follows every 76 output characters, and encodeToString always asks for those
 * newlines.
 */
package com.talromex.http;

public class Base64Encoder {

	private final static byte[] ALPHABET = { 65, 66, 67, 68, 69, 70, 71, 72,
			73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
			90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122,
			48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };

	public Base64Encoder() {

	}

	private static byte[] encodeChunk(byte[] original, int offset, int count,
			byte[] output, int index) {
		int value = 0;
		if (count > 0)
			value |= original[offset] << 24 >>> 8;
		if (count > 1)
			value |= original[offset + 1] << 24 >>> 16;
		if (count > 2)
			value |= original[offset + 2] << 24 >>> 24;
		// Example for count 1 with byte 0xFF: value 0xFF0000 gives alphabet indices 63 and 48,
		// followed by two padding bytes of 61.
		switch (count) {
		case 3:
			output[index] = ALPHABET[value >>> 18];
			output[index + 1] = ALPHABET[value >>> 12 & 0x3f];
			output[index + 2] = ALPHABET[value >>> 6 & 0x3f];
			output[index + 3] = ALPHABET[value & 0x3f];
			break;
		case 2:
			output[index] = ALPHABET[value >>> 18];
			output[index + 1] = ALPHABET[value >>> 12 & 0x3f];
			output[index + 2] = ALPHABET[value >>> 6 & 0x3f];
			output[index + 3] = 61;
			break;
		case 1:
			output[index] = ALPHABET[value >>> 18];
			output[index + 1] = ALPHABET[value >>> 12 & 0x3f];
			output[index + 2] = 61;
			output[index + 3] = 61;
			break;
		}
		return output;
	}

	public static String encodeToString(byte[] data) throws Exception {
		return encodeWithOptions(data, true);
	}

	public static String encode(byte[] original, int offset, int len,
			boolean lineSep) throws Exception {
		int rem = len % 3;
		// Example with len 4: rem is 1, dataLen 5, and outLen 9 without newlines. One full group
		// and one padded group fill 8 bytes, and only outIdx bytes go into the string, so the
		// spare slot is dropped. Empty input yields "".
		int dataLen = len * 4 / 3;
		int outLen = (rem <= 0 ? 0 : 4) + dataLen + (lineSep ? dataLen / 76 : 0);
		byte[] out = new byte[outLen];
		int outIdx = 0;
		int lineLen = 0;
		int idx = 0;
		int chunkLen;
		for (chunkLen = len - 2; idx < chunkLen; outIdx += 4) {
			encodeChunk(original, offset + idx, 3, out, outIdx);
			lineLen += 4;
			// After 19 groups a line holds 76 characters, so the newline goes just past the
			// current group and outIdx advances one extra.
			if (lineSep && lineLen == 76) {
				out[outIdx + 4] = 10; // 换行符
				outIdx++;
				lineLen = 0;
			}
			idx += 3;
		}
		if (idx < len) {
			encodeChunk(original, offset + idx, len - idx, out, outIdx);
			outIdx += 4;
		}
		// ISO-8859-1 maps each output byte to exactly one char. This named-charset constructor is
		// why the method declares throws Exception.
		return new String(out, 0, outIdx, "iso-8859-1");
	}

	private static String encodeWithOptions(byte[] binaryData, boolean isChunked)
			throws Exception {
		return encode(binaryData, 0, binaryData.length, isChunked);
	}

}
