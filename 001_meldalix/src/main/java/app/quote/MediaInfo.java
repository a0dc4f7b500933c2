package app.quote;

import app.util.ByteUtil;

public final class MediaInfo {
    private byte typeCode;
    // read position, advanced by ByteUtil as fields are read
    public int readPos;
    public int width;
    public int height;
    public int depth;
    public int format;
    public int colorSpace;
    public long timestamp;
    public long duration;
    public int frameCount;
    public int rate;
    public int quality;
    public long bitrate;
    public int level;
    public int subLevel;
    public long sizeBytes;

    public final byte getTypeCode() {
        return this.typeCode;
    }

    public final void setTypeCode(byte typeCode) {
        this.typeCode = typeCode;
    }

    public final void readFields(byte[] data, int startPos, Object arg2) {
        byte[] tagList = (byte[])arg2;
        this.readPos = startPos;

        try {

            for(int i = 0; i < tagList.length; ++i) {
                switch (tagList[i]) {
                    case 1:
                        this.width = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 2:
                        this.height = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 3:
                        this.depth = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 4:
                        this.format = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 5:
                        this.colorSpace = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 6:
                        this.timestamp = ByteUtil.readVarLong(data, this);
                        break;
                    case 7:
                        this.duration = ByteUtil.readVarLong(data, this);
                        break;
                    case 8:
                        this.frameCount = ByteUtil.readVarIntPos(data, this);
                        break;
                    case 10:
                        this.rate = ByteUtil.readVarIntPos(data, this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
