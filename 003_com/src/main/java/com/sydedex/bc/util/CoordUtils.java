package com.sydedex.bc.util;

import java.math.BigDecimal;

/**
 * Coordinate text for the branch server's requests.
 */
public class CoordUtils {

	/**
	 * Degrees text of a value in microdegrees: 116397428 gives "116.397428".
	 */
	public static String getE6Coord(int e6) {
		return BigDecimal.valueOf(e6, 6).toPlainString();
	}
}
