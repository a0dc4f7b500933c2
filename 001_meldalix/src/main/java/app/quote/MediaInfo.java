/*
 * Decodes a quote bar whose fields appear in the order given by a tag list. Each tag selects one
 * field, and ByteUtil reads a variable-length value that moves this object's readPos forward, so
 * the list must match the bytes exactly. Tags other than 1 to 8 and 10 read nothing.
 */
package app.quote;

import app.util.ByteUtil;

public final class MediaInfo {
    private byte typeCode;
    // read position, advanced by ByteUtil as fields are read
    public int readPos;
    public int time;
    public int open;
    public int high;
    public int low;
    public int close;
    public long volume;
    public long amount;
    public int turnoverRate;
    public int prevClose;
    public int ma5;
    public int ma10;
    public long bitrate;
    public int ma20;
    public int subLevel;
    public long sizeBytes;

    public final byte getTypeCode() {
        return this.typeCode;
    }

    public final void setTypeCode(byte typeCode) {
        this.typeCode = typeCode;
    }

    public final void readFields(byte[] data, int startPos, Object arg2) {
        // The third argument must be a byte array of tags. Any other type throws
        // ClassCastException before the try block is entered.
        byte[] tagList = (byte[])arg2;
        this.readPos = startPos;

        try {

            for(int i = 0; i < tagList.length; ++i) {
                switch (tagList[i]) {
                    case 1:
                        this.time = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 2:
                        this.open = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 3:
                        this.high = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 4:
                        this.low = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 5:
                        this.close = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 6:
                        this.volume = ByteUtil.readVarLong(data, this);
                        break;
                    case 7:
                        this.amount = ByteUtil.readVarLong(data, this);
                        break;
                    case 8:
                        this.turnoverRate = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 10:
                        this.prevClose = ByteUtil.readVarIntPos(data, this);
                }
            }
        } catch (Exception ex) {
            // A failure midway is printed, not thrown. Fields read so far stay set, and the rest
            // keep their earlier values.
            ex.printStackTrace();
        }
    }
}
