package com.sydedex.mapapi.map;

class BitUtil {

	/**
	 * Reads bitCount bits from bitOffset, most significant bit first. With unsigned false they are
	 * two's complement, so 4 bits 1100 give -4.
	 */
	public static int readBits(byte data[], int bitOffset, int bitCount, boolean unsigned) {
		int byteIndex = 0;
		// Splits bitOffset into byteIndex and the offset within it, e.g. 20 gives byteIndex = 2 and
		// bitOffset = 4.
		for (; bitOffset > 7; bitOffset -= byteIndex * 8) {
			byteIndex = bitOffset / 8;
		}

		int byteCount;
		if (bitCount + bitOffset < 8) {
			byteCount = 1;
		} else {
			if ((bitOffset + bitCount) % 8 == 0)
				byteCount = (bitOffset + bitCount) / 8;
			else
				byteCount = 1 + (bitOffset + bitCount) / 8;
		}
		byte bytes[] = new byte[byteCount];
		System.arraycopy(data, byteIndex, bytes, 0, byteCount);
		StringBuilder bits = bytesToBits(bytes);
		int value = Integer.parseInt(bits.substring(bitOffset, bitCount + bitOffset), 2);
		if (!unsigned) {
			int range = (int) Math.pow(2D, bitCount);
			if (value > range / 2 - 1)
				value -= range;
		}
		return value;
	}

	public static StringBuilder byteToBits(byte value) {
		StringBuilder bits = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			int bit = 1 & value >> 8 - (i + 1);
			bits.append(bit);
		}

		bits.trimToSize();
		return bits;
	}

	public static StringBuilder bytesToBits(byte bytes[]) {
		StringBuilder bits = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			StringBuilder byteBits = byteToBits(bytes[i]);
			bits.append(byteBits);
		}

		bits.trimToSize();
		return bits;
	}
}
