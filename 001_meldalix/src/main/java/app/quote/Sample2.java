package app.quote;

import app.util.ByteUtil;

/**
 * One record. tagA to tagJ hold the 3-byte values tagged d, f, g, h, i, j, l, m, n and o.
 */
public final class Sample2 {

    public long tagA;
    public long tagB;
    public long tagC;
    public long tagD;
    public long tagE;
    public long tagF;
    public long tagG;
    public long tagH;
    public long tagI;
    public long tagJ;

    private byte kind;

    /**
     * Position just past the last field read; callers start the next record here.
     */
    public int offset;

    public final void setKind(byte value) {
        kind = value;
    }

    /**
     * keysObj must be a byte[]. The cast is outside the try, so anything else throws to the
     * caller. Fields are read in key order, 3 bytes each. A key letter not listed consumes no
     * bytes, and a repeated one reads again and keeps the later value.
     */
    public final void readValues(byte[] buffer, int pos, Object keysObj) {
        byte[] keys = (byte[]) keysObj;
        this.offset = pos;

        try {
            for (int i = 0; i < keys.length; i++) {
                switch (keys[i]) {
                    case 'd':
                        this.tagA = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'f':
                        this.tagB = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'g':
                        this.tagC = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'h':
                        this.tagD = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'i':
                        this.tagE = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'j':
                        this.tagF = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'l':
                        this.tagG = ByteUtil.readDecimalPacked(buffer, this.offset);
                        this.offset += 3;
                        break;
                    case 'm':
                        this.tagH = ByteUtil.readDecimalPacked(buffer, this.offset);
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
            // A read failure is only printed. offset stays where the read failed and fields read
            // so far keep their values.
            ex.printStackTrace();
        }

    }

}
