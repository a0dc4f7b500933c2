/*
 * Holds an entry's index, name and flag byte; isFlagged tests the flag for nonzero.
 */
package app.quote;

/**
 * 期货文件-项列表
 *
 */
public final class StockEntry {

    public short index;
    public String name;
    byte flag;

    public final boolean isFlagged() {
        return (flag != 0);
    }
}
