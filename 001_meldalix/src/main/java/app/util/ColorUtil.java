/*
 * Chooses ARGB color ints for displayed values. Most results depend on the shared static
 * AppConfig.tabIndex: on tab 0 the comparison methods return -16718336 when value is below
 * reference and -65536 when above, and any other tab swaps the two; equal values give -2.
 */
package app.util;

import app.AppConfig;

public final class ColorUtil {
    /**
     * -16711681 on tab 0, -65536 on any other tab.
     */
    public static int defaultColor() {
        return AppConfig.tabIndex == 0 ? -16711681 : -65536;
    }

    /**
     * 66 gives -65536, 83 gives -13395712, 70 gives -13421773, every other byte -2.
     */
    public static int colorForType(byte value) {
        if (value == 66) {
            return -65536;
        }
        if (value == 83) {
            return -13395712;
        }
        return value == 70 ? -13421773 : -2;
    }

    public static int compareFloatColor(float value, float reference) {
        return AppConfig.tabIndex == 0
            ? (value == reference ? -2 : (value < reference ? -16718336 : -65536))
            : (value == reference ? -2 : (value > reference ? -16718336 : -65536));
    }

    public static int compareIntColor(int value, int reference) {
        return AppConfig.tabIndex == 0
            ? (value != reference ? (value < reference ? -16718336 : -65536) : -2)
            : (value != reference ? (value > reference ? -16718336 : -65536) : -2);
    }

    public static int compareLongColor(long value, long reference) {
        return AppConfig.tabIndex == 0
            ? (value != reference ? (value < reference ? -16718336 : -65536) : -2)
            : (value != reference ? (value > reference ? -16718336 : -65536) : -2);
    }

    // Parses upper-case hex; six digits get an opaque alpha prefix.
    public static int parseHexColor(String text) {
        int color = 0;
        String hex = text.length() == 6 ? "FF" + text : text;
        byte[] buffer = hex.getBytes();
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] < 48 || buffer[i] > 57) {
                // Shift binds after the additions, so this is (ch - 55) << 4, the high nibble of
                // the pair.
                color += buffer[i] - 65 + 10 << 4;
            } else {
                color += buffer[i] - 48 << 4;
            }
            if (buffer[++i] < 48 || buffer[i] > 57) {
                color |= buffer[i] - 65 + 10;
            } else {
                color |= buffer[i] - 48;
            }
            // Returning here skips the final shift, leaving the last pair in the low byte.
            if (i == buffer.length - 1) {
                return color;
            }
            color <<= 8;
        }
        return color;
    }

    /**
     * The reverse of defaultColor: -65536 on tab 0, -16711681 otherwise.
     */
    public static int alternateColor() {
        return AppConfig.tabIndex == 0 ? -65536 : -16711681;
    }
}
