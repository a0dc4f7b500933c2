/*
 * Stand-alone conversions: minute arithmetic on HHMM times, pulling one tag's text out of markup,
 * and decoding a zero-terminated UTF-8 byte field.
 */
package app.util;

public final class TextUtil {
    /**
     * Times are HHMM integers: 930 to 1130 gives (11 - 9) × 60 + (30 - 30) = 120; an earlier
     * endTime gives a negative result.
     */
    public static int minutesBetween(int startTime, int endTime) {
        return (endTime / 100 - startTime / 100) * 60 + (endTime % 100 - startTime % 100);
    }

    /**
     * Returns the text of the first <tagName>…</tagName> pair, or null; the + 2 skips '<' and '>',
     * and an opening tag with attributes does not match.
     */
    public static String extractTag(String xml, String tagName) {
        String value = null;
        int startTag = xml.indexOf("<" + tagName + ">");
        if (startTag >= 0) {
            int valueStart = startTag + tagName.length() + 2;
            int valueEnd = xml.indexOf("</" + tagName + ">", valueStart);
            if (valueEnd >= 0) {
                value = xml.substring(valueStart, valueEnd);
            }
        }
        return value;
    }

    public static String bytesToUtf8(byte[] buffer, int offset, int length) {
        String text = "";
        try {
            // The text ends at the first zero byte.
            for (int i = 0; i < length; i++) {
                if (buffer[i + offset] == 0) {
                    length = i;
                }
            }
            // An empty field prints as "--"; a decoding failure leaves the empty string.
            if (length == 0) {
                return "--";
            }
            text = new String(buffer, offset, length, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
