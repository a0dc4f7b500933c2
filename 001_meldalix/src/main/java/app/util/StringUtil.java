/*
 * Text helpers for parsing hex, zero-padding numbers, splitting on a separator into arrays or a
 * Vector, and locating markers. splitString sizes its array with countOccurrences before cutting,
 * and splitNested applies splitString at two levels to build a ragged table. All searching goes
 * through String.indexOf, so separators and markers match literally.
 */
package app.util;

import java.util.Vector;

public final class StringUtil {
    /**
     * Accepts up to 16 hex digits in either case, four bits each, so 16 digits fill the whole
     * long: "FFFFFFFFFFFFFFFF" returns -1. An empty string returns 0; longer input or any other
     * character, including a sign, throws NumberFormatException.
     */
    public static long parseHexLong(String hex) {
        int length = hex.length();
        if (length > 16) {
            throw new NumberFormatException(hex);
        }

        long value = 0L;
        for (int i = 0; i < length; i++) {
            char ch = hex.charAt(i);
            switch (ch) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    value = (value << 4) | (ch - 48 & 0xF);
                    break;
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                    value = (value << 4) | (ch - 65 + 10 & 0xF);
                    break;
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                    value = (value << 4) | (ch - 97 + 10 & 0xF);
                    break;
                default:
                    throw new NumberFormatException(hex);
            }
        }
        return value;
    }

    /**
     * Right-aligns the digits in width characters with leading '0's: padInt(7, 3) gives "007". A
     * wider number loses its leading digits through the i >= 0 check, so padInt(1234, 2) gives
     * "34"; a negative value throws because '-' is parsed as a digit.
     */
    public static String padInt(int value, int width) {
        String digits = String.valueOf(value);
        char[] chars = new char[width];
        for (int i = 0; i < width - digits.length(); i++) {
            chars[i] = '0';
        }

        int source = 0;
        for (int i = width - digits.length(); i < width; i++) {
            if (i >= 0) {
                chars[i] = (char) ('0' + Byte.parseByte(digits.substring(source, source + 1)));
            }
            source++;
        }
        return new String(chars);
    }

    /**
     * One part per separator plus a tail when text remains: "a,b,c" with "," gives [a, b, c].
     * Without any separator a non-empty input gives a one-element array and "" an empty one.
     */
    public static String[] splitString(String input, String separator) {
        int count = countOccurrences(input, separator);
        String[] parts = new String[count];
        int start = 0;
        int index = 0;
        for (int i = 0; i < count; i++) {
            index = input.indexOf(separator, start);
            parts[i] = input.substring(start, index);
            start = separator.length() + index;
        }
        // The tail test compares the last separator's index with the final character, so with a
        // one-character separator a trailing separator adds no empty part: "a,b," gives [a, b].
        if (count == 0 ? input.length() > 0 : index < input.length() - 1) {
            String[] expanded = new String[count + 1];
            System.arraycopy(parts, 0, expanded, 0, count);
            expanded[count] = input.substring(start);
            parts = expanded;
        }
        return parts;
    }

    /**
     * Rows may differ in length: ("1;2|3", "|", ";") gives [[1, 2], [3]].
     */
    public static String[][] splitNested(String input, String firstSeparator, String secondSeparator) {
        String[] tokens = splitString(input, firstSeparator);
        String[][] parts = new String[tokens.length][];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = splitString(tokens[i], secondSeparator);
        }
        return parts;
    }

    /**
     * Counts non-overlapping matches left to right: "aaaa" with "aa" counts 2. needle must be
     * non-empty, since an empty match would not move index.
     */
    public static int countOccurrences(String input, String needle) {
        int count = 0;
        int index = 0;
        while (true) {
            index = input.indexOf(needle, index);
            if (index < 0) {
                return count;
            }
            index += needle.length();
            count++;
        }
    }

    // Returns the text between the last closeMarker and the openMarker before it.
    public static String substringBetween(String input, String openMarker, String closeMarker) {
        // Reversing all three strings lets a forward indexOf find the last closeMarker and then
        // the nearest openMarker before it. Example: ("<a>x</a><a>y</a>", "<a>", "</a>") gives
        // "y".
        StringBuffer reversedInput = new StringBuffer(input);
        reversedInput.reverse();
        String reversed = reversedInput.toString();

        StringBuffer reversedOpen = new StringBuffer(openMarker);
        reversedOpen.reverse();
        String open = reversedOpen.toString();

        StringBuffer reversedClose = new StringBuffer(closeMarker);
        reversedClose.reverse();
        String close = reversedClose.toString();

        String segment = "";
        int closeIndex = reversed.indexOf(close);
        if (closeIndex >= 0) {
            int openIndex = reversed.indexOf(open, closeIndex);
            // A missing openMarker gives -1 here, so the result stays empty.
            if (closeIndex < openIndex) {
                segment = reversed.substring(closeIndex + close.length(), openIndex);
            }
        }

        StringBuffer reversedSegment = new StringBuffer(segment);
        reversedSegment.reverse();
        return reversedSegment.toString();
    }

    /**
     * Keeps only the low eight bits of each char, with no charset involved, so characters above
     * U+00FF lose their high byte.
     */
    public static byte[] toBytes(String input) {
        byte[] bytes = new byte[input.length()];
        for (int i = 0; i < input.length(); i++) {
            bytes[i] = (byte) input.charAt(i);
        }
        return bytes;
    }

    /**
     * Index just past the first match, or -1: ("key=val", "=") gives 4.
     */
    public static int indexAfter(String input, String marker) {
        int index = input.indexOf(marker, 0);
        boolean missing = false;
        int value = 0;
        if (index < 0) {
            missing = true;
        } else {
            value = index + marker.length();
            missing = !true;
        }
        return missing ? -1 : value;
    }

    /**
     * Unlike splitString, keeps empty parts, including a trailing one: "a,,b," yields [a, "", b,
     * ""]. Input with no separator yields a one-element Vector, except "" which yields null.
     */
    public static Vector splitToVector(String input, String separator) {
        Vector values = new Vector();
        int start = 0;
        int index = input.indexOf(separator, 0);
        if (index >= 0) {
            while (index >= 0) {
                values.addElement(input.substring(start, index));
                start = index + separator.length();
                index = input.indexOf(separator, start);
            }
            values.addElement(input.substring(start));
            return values;
        }
        if (input.equals("") || input.equals(null)) {
            return null;
        }
        values.addElement(input);
        return values;
    }
}
