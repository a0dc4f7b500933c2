/*
 * Holds an int value and a long label as plain public fields.
 */
package app.quote;

public final class CountedStamp {
    public int value;
    public long label;
}
