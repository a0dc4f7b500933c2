/*
 * Decodes up to five packed decimal values whose presence and order come from a tag list. Tags 112
 * to 115 and 117 each take three bytes, and other tags read nothing. A list of 112, 113 and 117
 * therefore spans nine bytes.
 */
package app.quote;

import app.util.ByteUtil;

public final class StatRecord {
    public long priceA;
    public long priceB;
    public long priceC;
    public long priceD;
    public long ratio;
    private int readPos = 0;

    public StatRecord() {}

    public final int getReadPos() { return this.readPos; }

    public final void readFields(byte[] data, int startPos, Object arg2) {
        this.readPos = startPos;
        // The third argument must be a byte array. The values read here are raw, and BlockGroup
        // adds them to the previous block's values when they are deltas.
        byte[] tagList = (byte[])arg2;

        for(int i = 0; i < tagList.length; ++i) {
            switch(tagList[i]) {
                case 112:
                    this.priceA = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 113:
                    this.priceB = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 114:
                    this.priceC = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 115:
                    this.priceD = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 117:
                    this.ratio = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
            }
        }

    }
}
