package app.quote;

import app.util.ByteUtil;

public final class StatRecord {
    public long firstValue;
    public long secondValue;
    public long thirdValue;
    public long fourthValue;
    public long fifthValue;
    private int readPos = 0;

    public StatRecord() {}

    public final int getReadPos() { return this.readPos; }

    public final void readFields(byte[] data, int startPos, Object arg2) {
        this.readPos = startPos;
        byte[] tagList = (byte[])arg2;

        for(int i = 0; i < tagList.length; ++i) {
            switch(tagList[i]) {
                case 112:
                    this.firstValue = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 113:
                    this.secondValue = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 114:
                    this.thirdValue = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 115:
                    this.fourthValue = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
                    break;
                case 117:
                    this.fifthValue = ByteUtil.readDecimalPacked(data, this.readPos);
                    this.readPos += 3;
            }
        }

    }
}
