/*
 * Holds one table row, fixed at construction: a tag byte, a flag byte, and a from and a to long.
 */
package app.quote;

public final class Row {
    private byte tag;
    private byte flag;
    private long from;
    private long to;

    public Row(byte tag, byte flag, long from, long to) {
        this.tag = tag;
        this.flag = flag;
        this.from = from;
        this.to = to;
    }
}
