/*
 * Decodes one trade sample in one of two layouts. When the sample is constructed as compressed and
 * given a non-null tag list, readFields reads only the listed fields, in list order, at fixed
 * widths. Otherwise it reads a fixed 21-byte record of time, volume, price, open interest and
 * side, plus a 4-byte refIndex when extended, for 25 bytes. Callers take the next start position
 * from getReadPos.
 */
package app.quote;

import app.util.ByteUtil;

public final class Sample {
    public int time;
    public long volume;
    public int price;
    public int openInterest;
    public byte side;
    public int interestChange;
    public int tradeCount;
    public byte tradeType;
    private int readPos;
    private int refIndex;
    private boolean extended;
    private boolean compressed;

    public Sample(boolean extended, boolean compressed) {
        // refIndex stays -1 unless an extended fixed-layout record supplies it.
        this.refIndex = -1;
        this.extended = false;
        this.compressed = false;
        this.extended = extended;
        this.compressed = compressed;
    }

    public final int getReadPos() {
        return this.readPos;
    }

    public final void readFields(byte[] data, int startPos, Object arg2) {
        this.readPos = startPos;
        byte[] tagList;
        int i;
        // A compressed sample given a null list falls back to the fixed layout.
        if(arg2 != null && this.compressed) {
            tagList = (byte[])arg2;

            // With tags 1, 3 and 5, the record is 4 plus 4 plus 1, or 9 bytes. Tags outside 1 to 8
            // read nothing and do not move the position.
            for(i = 0; i < tagList.length; ++i) {
                switch (tagList[i]) {
                    case 1:
                        this.time = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 2:
                        this.volume = ByteUtil.readLongAt(data, this.readPos);
                        this.readPos += 8;
                        break;
                    case 3:
                        this.price = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 4:
                        this.openInterest = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 5:
                        this.side = data[this.readPos];
                        ++this.readPos;
                        break;
                    case 6:
                        this.interestChange = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 7:
                        this.tradeCount = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 8:
                        this.tradeType = data[this.readPos];
                        ++this.readPos;
                }
            }
        } else {
            // interestChange, tradeCount and tradeType are set only on the tag path, so in the
            // fixed layout they keep their earlier values.
            this.time = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
            this.volume = ByteUtil.readLongAt(data, this.readPos);
            this.readPos += 8;
            this.price = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
            this.openInterest = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
            this.side = data[this.readPos];
            ++this.readPos;
            if(this.extended) {
                this.refIndex = ByteUtil.readIntAt(data, this.readPos);
                this.readPos += 4;
            }
        }

    }
}
