/*
 * Holds integer error-code constants, each equal to the number spelled in its name, for other code
 * to compare against or pass around. The class has no methods or state. The two blocks list 10035
 * through 10045 and 10010 through 10034, with three six-digit values placed beside the five-digit
 * codes they follow.
 */
package com.sydedex.bc.util;

public class ErrorCodes {

	public static final int ERROR_CODE_10035 = 10035;
	public static final int ERROR_CODE_10036 = 10036;
	/**
	 * Placed after 10036 but numerically far larger than 10045, so a range check over the 10035 to
	 * 10045 block would not include it.
	 */
	public static final int ERROR_CODE_100361 = 100361;
	public static final int ERROR_CODE_10037 = 10037;
	public static final int ERROR_CODE_10038 = 10038;
	public static final int ERROR_CODE_10039 = 10039;
	public static final int ERROR_CODE_10040 = 10040;
	public static final int ERROR_CODE_100401 = 100401;
	public static final int ERROR_CODE_10041 = 10041;
	public static final int ERROR_CODE_10042 = 10042;
	public static final int ERROR_CODE_10043 = 10043;
	public static final int ERROR_CODE_10044 = 10044;
	public static final int ERROR_CODE_10045 = 10045;

	public static final int ERROR_CODE_10010 = 10010;
	public static final int ERROR_CODE_10011 = 10011;
	public static final int ERROR_CODE_10012 = 10012;
	public static final int ERROR_CODE_10013 = 10013;
	public static final int ERROR_CODE_10014 = 10014;
	public static final int ERROR_CODE_10015 = 10015;
	public static final int ERROR_CODE_10016 = 10016;
	public static final int ERROR_CODE_10017 = 10017;
	public static final int ERROR_CODE_10018 = 10018;
	public static final int ERROR_CODE_10019 = 10019;
	public static final int ERROR_CODE_10020 = 10020;
	public static final int ERROR_CODE_10021 = 10021;
	public static final int ERROR_CODE_10022 = 10022;
	public static final int ERROR_CODE_10023 = 10023;
	public static final int ERROR_CODE_10024 = 10024;
	public static final int ERROR_CODE_10025 = 10025;
	/**
	 * Also six digits, so 100250 falls outside any 10010 to 10034 numeric range even though it
	 * sits between 10025 and 10026.
	 */
	public static final int ERROR_CODE_100250 = 100250;
	public static final int ERROR_CODE_10026 = 10026;
	public static final int ERROR_CODE_10027 = 10027;
	public static final int ERROR_CODE_10028 = 10028;
	public static final int ERROR_CODE_10029 = 10029;
	public static final int ERROR_CODE_10030 = 10030;
	public static final int ERROR_CODE_10031 = 10031;
	public static final int ERROR_CODE_10032 = 10032;
	public static final int ERROR_CODE_10033 = 10033;
	public static final int ERROR_CODE_10034 = 10034;

}
