/*
 * Static helpers for binary data: fixed-width big-endian integers, a self-terminating
 * variable-length integer format, a packed three-byte decimal, hex text, and joining, slicing and
 * searching byte arrays. The variable-length readers take a cursor object (DataPoint.position or
 * MediaInfo.readPos), read from it and advance it by the bytes consumed, so repeated calls on one
 * cursor walk a buffer field by field. The fixed-width readers take an explicit offset and touch
 * no cursor. Apart from readDecimalPacked, the readers do not check bounds, so a truncated buffer
 * raises ArrayIndexOutOfBoundsException.
 */
package app.util;

import app.quote.DataPoint;
import app.quote.MediaInfo;

public final class ByteUtil {
    private static final String[] HEX_DIGITS = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"
    };

    // Variable-length big-endian value: 7 bits per byte, a set high bit marks the last byte,
    // bit 6 of the first byte marks a negative value.
    public static int readVarInt(byte[] data, DataPoint point) {
        // Example: bytes 0x01 0x82 give 1 after the first byte, then the second has its stop bit
        // set, so the result is (1 << 7) | 2 = 130 and the cursor moves by 2. Nothing limits the
        // byte count, so only the low 32 bits survive an encoding longer than five bytes.
        int count = 0;
        int value = 0;
        byte current;
        do {
            current = data[count + point.position];
            // Seeding with -1 sign-extends the groups into two's complement: the single byte 0xC1
            // gives (-1 << 7) | 0x41 = -63, while 0x81 gives 1.
            if (count == 0 && (current & 0x40) != 0) {
                value = -1;
            }
            count++;
            value = (value << 7) | (current & 0x7F);
        } while ((current & 0x80) == 0);

        // The cursor moves past every byte read, including the one carrying the stop bit.
        point.position += count;
        return value;
    }

    /**
     * Same encoding as readVarInt, accumulated in a long and advancing MediaInfo.readPos instead
     * of a DataPoint.
     */
    public static long readVarLong(byte[] data, MediaInfo state) {
        int count = 0;
        long value = 0L;
        byte current;
        do {
            current = data[count + state.readPos];
            if (count == 0 && (current & 0x40) != 0) {
                value = -1L;
            }
            count++;
            value = (value << 7) | (current & 0x7F);
        } while ((current & 0x80) == 0);

        state.readPos += count;
        return value;
    }

    /**
     * Returns the run of ASCII digits at the start of the trimmed text: " 42abc" gives "42" and
     * "abc" gives an empty string; a null argument throws inside the try and also yields an empty
     * string.
     */
    public static String leadingDigits(String text) {
        String digits = "";
        try {
            int pos = 0;
            text = text.trim();
            byte[] bytes = text.getBytes();
            int length = bytes.length;
            while (pos < length && bytes[pos] >= 48 && bytes[pos] <= 57) {
                pos++;
            }
            if (pos > length) {
                pos = length - 1;
            }
            digits = text.substring(0, pos);
        } catch (Exception e) {
        }
        return digits;
    }

    public static short readShort(byte[] data) {
        return readShortAt(data, 0);
    }

    /**
     * Big-endian: 0x12 0x34 gives 0x1234, and 0xFF 0xFE gives -2 because each partial sum is cast
     * back to short.
     */
    public static short readShortAt(byte[] data, int offset) {
        short value = 0;
        value = (short) (value + ((data[offset] & 0xFF) << 8));
        value = (short) (value + (data[1 + offset] & 0xFF));
        return value;
    }

    /**
     * Returns a new array with value in front; null data yields a one-element array holding only
     * value.
     */
    public static byte[] prependByte(byte value, byte[] data) {
        byte[] prefix = new byte[] { value };
        byte[] result = null;
        if (data == null) {
            result = prefix;
        }
        if (data != null) {
            result = new byte[prefix.length + data.length];
            System.arraycopy(prefix, 0, result, 0, prefix.length);
            System.arraycopy(data, 0, result, prefix.length, data.length);
        }
        return result;
    }

    /**
     * Inverse of readIntAt: 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}.
     */
    public static byte[] intToBytes(int value) {
        byte[] data = new byte[4];
        data[0] = (byte) ((value >> 24) & 0xFF);
        data[1] = (byte) ((value >> 16) & 0xFF);
        data[2] = (byte) ((value >> 8) & 0xFF);
        data[3] = (byte) (value & 0xFF);
        return data;
    }

    /**
     * Inverse of readShortAt, high byte first.
     */
    public static byte[] shortToBytes(short value) {
        byte[] data = new byte[2];
        data[0] = (byte) ((value >> 8) & 0xFF);
        data[1] = (byte) (value & 0xFF);
        return data;
    }

    /**
     * Mirror of prependByte with value placed last; null data yields a one-element array.
     */
    public static byte[] appendByte(byte[] data, byte value) {
        byte[] suffix = new byte[] { value };
        byte[] result = null;
        if (data == null) {
            result = suffix;
        }
        if (data != null) {
            result = new byte[data.length + suffix.length];
            System.arraycopy(data, 0, result, 0, data.length);
            System.arraycopy(suffix, 0, result, data.length, suffix.length);
        }
        return result;
    }

    /**
     * Always returns a fresh array of length bytes when data is non-null; if the range runs past
     * the end it stays all zeros rather than partly filled. Null data returns null, and a negative
     * length or offset still throws.
     */
    public static byte[] copyRange(byte[] data, int offset, int length) {
        byte[] result = null;
        if (data != null) {
            result = new byte[length];
            if (offset + length <= data.length) {
                System.arraycopy(data, offset, result, 0, length);
            }
        }
        return result;
    }

    /**
     * When one side is null the other array itself is returned, not a copy, so the result can
     * share storage with an argument; both null gives null.
     */
    public static byte[] concatBytes(byte[] left, byte[] right) {
        byte[] result = null;
        if (left == null) {
            result = right;
        }
        if (right == null) {
            result = left;
        }
        if (left != null && right != null) {
            result = new byte[left.length + right.length];
            System.arraycopy(left, 0, result, 0, left.length);
            System.arraycopy(right, 0, result, left.length, right.length);
        }
        return result;
    }

    public static int readInt(byte[] data) {
        return readIntAt(data, 0);
    }

    /**
     * The shifted terms never overlap, so += acts like |; a first byte of 0x80 or more yields a
     * negative int.
     */
    public static int readIntAt(byte[] data, int offset) {
        int value = 0;
        value += (data[offset++] & 0xFF) << 24;
        value += (data[offset++] & 0xFF) << 16;
        value += (data[offset++] & 0xFF) << 8;
        value += data[offset++] & 0xFF;
        return value;
    }

    /**
     * Identical decoding to readVarInt, but the cursor is MediaInfo.readPos.
     */
    public static int readVarIntPos(byte[] data, MediaInfo state) {
        int count = 0;
        int value = 0;
        byte current;
        do {
            current = data[count + state.readPos];
            if (count == 0 && (current & 0x40) != 0) {
                value = -1;
            }
            count++;
            value = (value << 7) | (current & 0x7F);
        } while ((current & 0x80) == 0);

        state.readPos += count;
        return value;
    }

    /**
     * Naive search returning the first offset of needle in data, or -1. An empty needle matches at
     * 0; a needle longer than data makes position negative, so the loop never runs.
     */
    public static int indexOfBytes(byte[] data, byte[] needle) {
        int found = -1;
        int length = needle.length;
        int position = data.length - length;
        for (int i = 0; i <= position; i++) {
            boolean same = true;
            for (int j = 0; j < length; j++) {
                if (data[i + j] != needle[j]) {
                    same = false;
                    break;
                }
            }
            if (same) {
                found = i;
                break;
            }
        }
        return found;
    }

    /**
     * The value is narrowed to short after every step, keeping only the low 16 bits: 0x01 0x00
     * 0x80 gives 1 << 14 = 16384.
     */
    public static short readVarShort(byte[] data, DataPoint point) {
        int count = 0;
        short value = 0;
        byte current;
        do {
            current = data[count + point.position];
            if (count == 0 && (current & 0x40) != 0) {
                value = -1;
            }
            count++;
            value = (short) ((value << 7) | (current & 0x7F));
        } while ((current & 0x80) == 0);

        point.position += count;
        return value;
    }

    /**
     * Each pair of characters becomes one byte via Byte.decode on a single hex digit; an odd
     * trailing character is ignored and a non-hex character throws NumberFormatException. "FF"
     * gives (byte) 0xF0 | 0x0F = -1, the cast keeping the shifted high nibble inside byte range.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] data = hex.getBytes();
        byte[] bytes = new byte[data.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            byte high = data[i * 2];
            byte low = data[i * 2 + 1];
            bytes[i] = (byte) ((byte) (Byte.decode("0x" + new String(new byte[] { high })).byteValue() << 4) | Byte.decode("0x" + new String(new byte[] { low })).byteValue());
        }
        return bytes;
    }

    /**
     * Each byte is widened to long before shifting, which shifts of 32 and more require.
     */
    public static long readLongAt(byte[] data, int offset) {
        long value = ((long) (data[0 + offset] & 0xFF)) << 56;
        value |= ((long) (data[1 + offset] & 0xFF)) << 48;
        value |= ((long) (data[2 + offset] & 0xFF)) << 40;
        value |= ((long) (data[3 + offset] & 0xFF)) << 32;
        value |= ((long) (data[4 + offset] & 0xFF)) << 24;
        value |= ((long) (data[5 + offset] & 0xFF)) << 16;
        value |= ((long) (data[6 + offset] & 0xFF)) << 8;
        value |= ((long) (data[7 + offset] & 0xFF)) << 0;
        return value;
    }

    /**
     * Long variant of the variable-length decoder that advances a DataPoint cursor.
     */
    public static long readVarLongCursor(byte[] data, DataPoint cursor) {
        int count = 0;
        long value = 0L;
        byte current;
        do {
            current = data[count + cursor.position];
            if (count == 0 && (current & 0x40) != 0) {
                value = -1L;
            }
            count++;
            value = (value << 7) | (current & 0x7F);
        } while ((current & 0x80) == 0);

        cursor.position += count;
        return value;
    }

    /**
     * Upper-case, two characters per byte, no separators: {0x0A, (byte) 0xFF} gives "0AFF".
     * Masking with 0xF0 before the shift keeps a negative byte's sign bits out of the index.
     */
    public static String bytesToHex(byte[] data) {
        char[] digits = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            chars[i * 2] = digits[(data[i] & 0xF0) >> 4];
            chars[i * 2 + 1] = digits[data[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Returns 0 past the end; a negative index still throws.
     */
    public static byte byteAtOrZero(byte[] data, int index) {
        return index < data.length ? data[index] : (byte) 0;
    }

    // Three bytes: high nibble is the power of ten, bit 3 the sign, the remaining 19 bits the mantissa.
    public static long readDecimalPacked(byte[] data, int offset) {
        long value = 0L;
        // Any out-of-range offset is caught below, printed, and the method returns 0.
        try {
            // The byte is sign-extended to int before >>>, so the & 0x0F is what isolates the
            // nibble.
            byte scale = (byte) ((data[offset] >>> 4) & 0x0F);
            int mantissa = ((data[offset] & 0x07) << 8) | (data[offset + 1] & 0xFF);
            mantissa = (mantissa << 8) | (data[offset + 2] & 0xFF);
            if ((data[offset] & 0x08) > 0) {
                mantissa = -mantissa;
            }
            // Example: 0x29 0x00 0x05 gives scale 2, sign set, mantissa (1 << 16) | 5 = 65541,
            // result -65541 × 100 = -6554100.
            value = (long) Math.pow(10.0, scale) * mantissa;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
