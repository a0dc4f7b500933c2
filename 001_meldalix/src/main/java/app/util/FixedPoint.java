/*
 * Represents numbers as longs scaled by 2^24 (ONE = 16777216), so fromLong(3) is 50331648 and the
 * low 24 bits hold the fraction. multiplyFixed and divideFixed strip the signs, shift both
 * magnitudes right until intermediate results stay below 2^63, compute, and restore the sign.
 * integerPart and toDecimalString round half away from zero through roundingBias, which itself
 * calls divideFixed.
 */
package app.util;

// Fixed-point arithmetic with 24 fractional bits.
public abstract class FixedPoint {
    private static int SHIFT_BITS = 24;
    private static int MAX_SCALE = 8;
    private static long FRACTION_MASK = 16777215L;
    /**
     * 10^8, so the fraction is rendered as MAX_SCALE = 8 decimal digits before trimming.
     */
    private static long FRACTION_SCALE = 100000000L;
    private static long ZERO = 0L;
    private static long ONE = 16777216L;
    private static long SEED = 52707178L;
    private static long[] TABLE = { ONE, 45605201L, 123967790L, 336979391L, 916004956L };
    private static long CURRENT_SEED = SEED;
    private static long SECOND_ENTRY = TABLE[1];

    /**
     * Adds half a unit, then drops the fraction: 2.5 gives 3, 2.4 gives 2, -2.5 gives -3.
     */
    public static long integerPart(long value) {
        return value < 0L
            ? -(roundingBias(-value, 0) >> SHIFT_BITS)
            : roundingBias(value, 0) >> SHIFT_BITS;
    }

    /**
     * A whole operand makes a plain long multiply exact and skips the split below: fromLong(3) ×
     * 1.5 returns 4.5 directly.
     */
    public static long multiplyFixed(long left, long right) {
        boolean negative;
        long product;
        if ((left & FRACTION_MASK) == 0L) {
            return (left >> SHIFT_BITS) * right;
        }
        if ((right & FRACTION_MASK) == 0L) {
            return left * (right >> SHIFT_BITS);
        }

        // Zero on either side leaves negative false, which is harmless since the product is then
        // zero.
        negative = (left < 0L && right > 0L) || (left > 0L && right < 0L);
        if (left < 0L) {
            left = -left;
        }
        if (right < 0L) {
            right = -right;
        }

        // Drop precision until the partial products fit into 63 bits.
        int shift = SHIFT_BITS;
        long mask = FRACTION_MASK;
        // Each halving drops one fraction bit from both operands; shift and mask shrink with it so
        // the whole/fraction split stays aligned.
        while (max(left, right) >= 1L << (63 - shift)) {
            left >>= 1;
            right >>= 1;
            mask >>= 1;
            shift--;
        }

        // Splits each operand into whole part (bits above mask) and fraction (bits in mask) and
        // sums the cross terms of the expansion, each rescaled by >> shift.
        long high = (left >> shift) * (right >> shift) << shift;
        long lowLeft = left & mask;
        long lowRight = right & mask;
        product = ((~mask & right) * lowLeft >> shift) + high + (lowLeft * lowRight >> shift)
            + ((left & ~mask) * lowRight >> shift);
        // Restores the 24-bit scale given up in the loop.
        product <<= SHIFT_BITS - shift;

        // A sign flip means the magnitude passed 2^63.
        if (product < 0L) {
            throw new ArithmeticException("Overflow");
        }

        return negative ? -product : product;
    }

    /**
     * Example: 1.5 at scale 2 gets about 0.005 added, the fraction prints as 50499999, and
     * "1.50499999" is cut to "1.50". Scale 0 keeps the trailing dot.
     */
    public static String toDecimalString(long value, int scale) {
        if (scale > MAX_SCALE) {
            scale = MAX_SCALE;
        }

        value = roundingBias(value, scale);
        boolean negative = value < 0L;
        if (negative) {
            value = -value;
        }

        long whole = value >> SHIFT_BITS;
        // The fraction is below 2^24, so multiplying by 10^8 stays far below 2^63.
        String fraction = Long.toString((value & FRACTION_MASK) * FRACTION_SCALE >> SHIFT_BITS);
        // Left-pads so 0.05 prints as 05000000, not 5000000.
        while (fraction.length() < MAX_SCALE) {
            fraction = "0" + fraction;
        }

        String wholePart = (negative ? "-" : "") + Long.toString(whole);
        String decimalPart = wholePart + "." + fraction;
        return decimalPart.substring(0, decimalPart.length() + scale - MAX_SCALE);
    }

    public static long fromLong(long value) {
        return value << SHIFT_BITS;
    }

    // Adds half a unit of the last kept decimal place, away from zero.
    private static long roundingBias(long value, int scale) {
        // The added amount is 5/10^(scale+1): 0.5 for scale 0, 0.005 for scale 2. The denominator
        // is whole, so divideFixed takes its integer shortcut and truncates.
        long bias = 10L;
        for (int idx = 0; idx < scale; idx++) {
            bias *= 10L;
        }
        bias = divideFixed(5L << SHIFT_BITS, bias << SHIFT_BITS);
        value = value < 0L ? value - bias : value + bias;
        return value;
    }

    /**
     * Dividing by a whole denominator divides by its integer part and keeps the numerator's scale:
     * 3.0 / fromLong(2) gives 1.5. Otherwise (n << shift) / d yields shift fraction bits, and the
     * final shift restores 24. A zero denominator throws ArithmeticException from the shortcut.
     */
    public static long divideFixed(long numerator, long denominator) {
        boolean negative;
        int shift = SHIFT_BITS;
        if (denominator == ONE) {
            return numerator;
        }
        if ((FRACTION_MASK & denominator) == 0L) {
            return numerator / (denominator >> shift);
        }

        negative = (numerator < 0L && denominator > 0L) || (numerator > 0L && denominator < 0L);
        if (numerator < 0L) {
            numerator = -numerator;
        }
        if (denominator < 0L) {
            denominator = -denominator;
        }

        // Shrinking both sides keeps their ratio but loses low bits, so very large operands come
        // back with fewer exact fraction bits.
        while (max(numerator, denominator) >= 1L << (63 - shift)) {
            numerator >>= 1;
            denominator >>= 1;
            shift--;
        }

        numerator = (numerator << shift) / denominator;
        numerator <<= SHIFT_BITS - shift;
        return negative ? -numerator : numerator;
    }

    private static long max(long left, long right) {
        return left >= right ? left : right;
    }
}
