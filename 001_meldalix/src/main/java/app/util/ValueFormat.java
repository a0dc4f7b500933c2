/*
 * Formats numbers for display: ratios, HHMMSS times, pieces of packed date numbers, percentages
 * and large quantities with unit suffixes. Most long formatters go through FixedPoint (fromLong,
 * divide or multiply, toDecimalString), so they round half away from zero to the requested scale;
 * formatDecimal and formatSignedPercent use BigDecimal instead. Inputs are scaled integers:
 * ten-thousandths for formatDecimal and formatUnitScaled, hundredths for formatSignedPercent and
 * formatPercentOf.
 */
package app.util;

import java.math.BigDecimal;

public final class ValueFormat {
    /**
     * Any zero argument returns 0.0, which also rules out dividing by zero.
     */
    public static double scaledRatio(double value, double divisor, double factor) {
        return value == 0.0 || divisor == 0.0 || factor == 0.0 ? 0.0 : value / divisor * factor;
    }

    /**
     * numerator / denominator × factor in fixed point, rounded to a whole number: (1, 3, 100)
     * gives 33.33… and then 33.
     */
    public static long scaledProductInt(int numerator, int denominator, int factor) {
        return numerator == 0 || denominator == 0 || factor == 0
            ? 0L
            : FixedPoint.integerPart(FixedPoint.multiplyFixed(
                FixedPoint.divideFixed(FixedPoint.fromLong(numerator), FixedPoint.fromLong(denominator)),
                FixedPoint.fromLong(factor)
            ));
    }

    /**
     * Inputs must stay below 2^39 in magnitude so fromLong's << 24 does not overflow.
     */
    public static long scaledProductLong(long numerator, long denominator, long factor) {
        if (numerator == 0L || denominator == 0L || factor == 0L) {
            return 0L;
        }
        long value = FixedPoint.integerPart(FixedPoint.multiplyFixed(
            FixedPoint.divideFixed(FixedPoint.fromLong(numerator), FixedPoint.fromLong(denominator)),
            FixedPoint.fromLong(factor)
        ));
        // A negative result is only printed; it is still returned.
        if (value < 0L) {
            System.out.println("getScalePos ERROR:" + value);
        }
        return value;
    }

    /**
     * 93005 becomes "09:30:05".
     */
    public static String timeToString(int value) {
        int second = value % 100;
        int minute = (value / 100) % 100;
        int hour = (value / 10000) % 100;
        String text = "";
        if (hour < 10) {
            text = text + "0" + hour + ":";
        } else {
            text = text + hour + ":";
        }
        if (minute < 10) {
            text = text + "0" + minute + ":";
        } else {
            text = text + minute + ":";
        }
        return second < 10 ? text + "0" + second : text + second;
    }

    /**
     * First eight digits, the yyyyMMdd part of an encodeTime result; fewer than eight digits give
     * an empty string.
     */
    public static String dateSubstring(long value) {
        String text = "";
        try {
            text = String.valueOf(value).substring(0, 8);
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * value is in ten-thousandths: 12345 at scale 2 gives 1.2345, then "1.23"; failures return an
     * empty string.
     */
    public static String formatDecimal(long value, byte scale) {
        String text = "";
        try {
            BigDecimal decimal = new BigDecimal(value / 10000.0 + "");
            // Mode 4 is BigDecimal.ROUND_HALF_UP.
            text = decimal.setScale(scale, 4).toString();
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Relative change with two decimals: (105, 100) gives 5 / 100 × 100, printed "+5.00%". A zero
     * value gives "0.00%" before base is checked, a zero base "100%", equal values "0%".
     */
    public static String percentChange(long value, long base) {
        if (value == 0L) {
            return "0.00%";
        }
        if (base == 0L) {
            return "100%";
        }
        if (value > base) {
            return "+" + FixedPoint.toDecimalString(FixedPoint.multiplyFixed(
                FixedPoint.divideFixed(FixedPoint.fromLong(value - base), FixedPoint.fromLong(base)),
                FixedPoint.fromLong(100L)
            ), 2) + "%";
        }
        return value < base
            ? "-" + FixedPoint.toDecimalString(FixedPoint.multiplyFixed(
                FixedPoint.divideFixed(FixedPoint.fromLong(base - value), FixedPoint.fromLong(base)),
                FixedPoint.fromLong(100L)
            ), 2) + "%"
            : "0%";
    }

    // Unpacks a bit-packed date/time into a yyyyMMddHHmm00 number.
    public static long encodeTime(int value) {
        // From the top bit: 12 bits year, 4 month, 5 day, 5 hour, 6 minute; each field is
        // multiplied into its decimal place and seconds are always 00.
        return ((value >>> 20) & 0xFFF) * 10_000_000_000L
            + ((value >>> 16) & 0xF) * 100_000_000L
            + ((value >>> 11) & 0x1F) * 1_000_000L
            + ((value >>> 6) & 0x1F) * 10_000L
            + (value & 0x3F) * 100L;
    }

    /**
     * Digits 4–11, the MMddHHmm part of a 14-digit encodeTime result; shorter values give an empty
     * string.
     */
    public static String timeSubstring(long value) {
        String text = "";
        try {
            text = String.valueOf(value).substring(4, 12);
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Zero prints as "--"; otherwise value is read as ten-thousandths: 12345 at scale 2 gives
     * "1.23".
     */
    public static String formatUnitScaled(long value, byte scale) {
        return value == 0L ? "--"
            : FixedPoint.toDecimalString(FixedPoint.divideFixed(FixedPoint.fromLong(value), FixedPoint.fromLong(10000L)), scale);
    }

    /**
     * Below 10^4 in magnitude the plain number; up to below 10^8 divided by 10^4 with suffix 万;
     * beyond that divided by 10^8 with suffix 亿; both at two decimals: 123456 gives "12.35万".
     */
    public static String formatWithUnit(long value) {
        if (value >= 10000L && value < 100000000L || value <= -10000L && value > -100000000L) {
            return FixedPoint.toDecimalString(FixedPoint.divideFixed(FixedPoint.fromLong(value), FixedPoint.fromLong(10000L)), 2) + "万";
        }
        return value < 100000000L && value > -100000000L
            ? value + ""
            : FixedPoint.toDecimalString(FixedPoint.divideFixed(FixedPoint.fromLong(value), FixedPoint.fromLong(100000000L)), 2) + "亿";
    }

    /**
     * value is in hundredths of a percent: 1234 at scale 2 gives "+12.34%". Only positive values
     * get '+', negatives carry BigDecimal's '-', zero has no sign.
     */
    public static String formatSignedPercent(long value, byte scale) {
        BigDecimal decimal = new BigDecimal(value / 100.0 + "");
        String text = decimal.setScale(scale, 4).toString() + "%";
        if (value > 0L) {
            text = "+" + text;
        }
        return text;
    }

    /**
     * Same input scale through FixedPoint: 1234 at scale 2 gives "12.34%", with no '+'.
     */
    public static String formatPercentOf(long value, byte scale) {
        return FixedPoint.toDecimalString(FixedPoint.divideFixed(FixedPoint.fromLong(value), FixedPoint.fromLong(100L)), scale) + "%";
    }
}
