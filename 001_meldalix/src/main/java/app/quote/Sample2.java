/*
 * Holds one record of ten long values and fills them from a buffer following a key list. Each key
 * that matches one of ten letters reads one 3-byte value into its field; other keys read nothing.
 */
package app.quote;

import app.util.ByteUtil;

/**
 * One record. buyVolume to tagJ hold the 3-byte values tagged d, f, g, h, i, j, l, m, n and o.
 */
public final class Sample2 {

    public long buyVolume;
    public long sellVolume;
    public long buyAmount;
    public long sellAmount;
    public long activeBuy;
    public long activeSell;
    public long changeRate;
    public long position;
    public long tagI;
    public long tagJ;

    private byte kind;

    /**
     * After readValues, this holds the index just past the last value read, and Block2 uses it as
     * the next record's start.
     */
    public int offset;

    public final void setKind(byte value) {
        kind = value;
    }

    /**
     * Example: keys d, x, f read buyVolume at pos and sellVolume at pos+3, leaving offset at
     * pos+6. A repeated key overwrites its field.
     */
    public final void readValues(byte[] buffer, int pos, Object keysObj) {
        // A keysObj that is not a byte[] throws ClassCastException here, outside the try below.
        byte[] keys = (byte[]) keysObj;
        this.offset = pos;

        // If a read throws, the exception is printed and the remaining keys are skipped. Offset
        // then stays at the start of the failed value, because it only moves after a successful
        // read.
        try {
            for (int i = 0; i < keys.length; i++) {
                switch (keys[i]) {
                    case 'd':
                        this.buyVolume = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'f':
                        this.sellVolume = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'g':
                        this.buyAmount = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'h':
                        this.sellAmount = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'i':
                        this.activeBuy = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'j':
                        this.activeSell = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'l':
                        this.changeRate = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'm':
                        this.position = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'n':
                        this.tagI = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'o':
                        this.tagJ = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
