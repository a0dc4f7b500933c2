/*
 * Holds shared static settings and tag lists, set once when the class loads. defaultFlag and typeD
 * keep the default 0.
 */
package app.quote;

public final class ParserConstants
{
	public static byte[] buffer;
	public static byte defaultFlag, typeA, typeB, typeC, typeD, typeF;
	private static byte secretType = 2;
	private static short[] basicTags;
	private static short[] headerTags;
	public static short[] tagTable;

	static {
		typeA = 1;
		typeC = 1;
		typeF = 1;
		typeB = secretType;
		buffer = new byte[16];
		// lists of tag codes
		tagTable = new short[] { 0, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 40, 41, 37, 33, 34, 35, 38 };
		basicTags = new short[] { 1, 2, 3, 4, 5, 6 };
		headerTags = new short[] { 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
	}
}
