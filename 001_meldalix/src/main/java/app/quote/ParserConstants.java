package app.quote;

public final class ParserConstants
{
	public static byte[] buffer;
	public static byte state, mode, level, option, style;
	private static byte secretType = 2;
	private static short[] basicTags;
	private static short[] headerTags;
	public static short[] fullTags;

	static {
		mode = 1;
		option = 1;
		style = 1;
		level = secretType;
		buffer = new byte[16];
		// lists of tag codes
		fullTags = new short[] { 0, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 40, 41, 37, 33, 34, 35, 38 };
		basicTags = new short[] { 1, 2, 3, 4, 5, 6 };
		headerTags = new short[] { 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
	}
}
