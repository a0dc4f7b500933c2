package com.sydedex.mapapi.map;

class BitUtil {

	/**
	 * Reads j bits from bit offset i, most significant bit first. With flag false they are two's
	 * complement, so 4 bits 1100 give -4.
	 */
	public static int readBits(byte abyte0[], int i, int j, boolean flag) {
		int k = 0;
		// Splits i into byte index k and bit offset, e.g. 20 gives k = 2 and i = 4.
		for (; i > 7; i -= k * 8) {
			k = i / 8;
		}

		int l;
		if (j + i < 8) {
			l = 1;
		} else {
			if ((i + j) % 8 == 0)
				l = (i + j) / 8;
			else
				l = 1 + (i + j) / 8;
		}
		byte abyte1[] = new byte[l];
		System.arraycopy(abyte0, k, abyte1, 0, l);
		StringBuilder stringbuilder = bytesToBits(abyte1);
		int i1 = Integer.parseInt(stringbuilder.substring(i, j + i), 2);
		if (!flag) {
			int j1 = (int) Math.pow(2D, j);
			if (i1 > j1 / 2 - 1)
				i1 -= j1;
		}
		return i1;
	}

	public static StringBuilder byteToBits(byte byte0) {
		StringBuilder stringbuilder = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			int j = 1 & byte0 >> 8 - (i + 1);
			stringbuilder.append(j);
		}

		stringbuilder.trimToSize();
		return stringbuilder;
	}

	public static StringBuilder bytesToBits(byte abyte0[]) {
		StringBuilder stringbuilder = new StringBuilder();
		for (int i = 0; i < abyte0.length; i++) {
			StringBuilder stringbuilder1 = byteToBits(abyte0[i]);
			stringbuilder.append(stringbuilder1);
		}

		stringbuilder.trimToSize();
		return stringbuilder;
	}
}
