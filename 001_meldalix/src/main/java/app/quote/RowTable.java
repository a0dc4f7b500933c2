/*
 * Reads a short count followed by that many 18-byte rows. Each row is a tag byte, a flag byte and
 * two longs.
 */
package app.quote;

import app.util.ByteUtil;

public final class RowTable {
    public Row[] rows = null;
    private short count;

    public RowTable() {}

    public final void parse(byte[] data, int startPos) {
        try {
            // Null input leaves rows as it was.
            if(data == null) {
                System.out.println("data is null");
                return;
            }

            this.count = ByteUtil.readShortAt(data, startPos);
            startPos += 2;
            this.rows = new Row[this.count];

            for(int i = 0; i < this.rows.length; ++i) {
                byte tag = ByteUtil.byteAtOrZero(data, startPos);
                ++startPos;
                byte flag = ByteUtil.byteAtOrZero(data, startPos);
                ++startPos;
                long time1 = ByteUtil.readLongAt(data, startPos);
                startPos += 8;
                long time2 = ByteUtil.readLongAt(data, startPos);
                startPos += 8;
                this.rows[i] = new Row(tag, flag, time1, time2);
            }
        } catch (Exception ex) {
            // An exception is printed, not thrown. Rows built before it stay in place, and later
            // slots remain null.
            ex.printStackTrace();
        }
    }
}
