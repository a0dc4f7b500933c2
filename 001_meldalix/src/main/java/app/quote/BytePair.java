/*
 * Holds two bytes together as a mutable pair set at construction.
 */
package app.quote;

public final class BytePair {
    public byte first;
    public byte second;

    public BytePair(byte first, byte second) {
        this.first = first;
        this.second = second;
    }
}
