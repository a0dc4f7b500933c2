package app.quote;

import app.util.ByteUtil;

public final class Sample {
    public int sampleA;
    public long sampleB;
    public int sampleC;
    public int sampleD;
    public byte sampleE;
    public int sampleF;
    public int sampleG;
    public byte sampleH;
    private int readPos;
    private int refIndex;
    private boolean extended;
    private boolean compressed;

    public Sample(boolean extended, boolean compressed) {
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
        if(arg2 != null && this.compressed) {
            tagList = (byte[])arg2;

            for(i = 0; i < tagList.length; ++i) {
                switch (tagList[i]) {
                    case 1:
                        this.sampleA = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 2:
                        this.sampleB = ByteUtil.readLongAt(data, this.readPos);
                        this.readPos += 8;
                        break;
                    case 3:
                        this.sampleC = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 4:
                        this.sampleD = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 5:
                        this.sampleE = data[this.readPos];
                        ++this.readPos;
                        break;
                    case 6:
                        this.sampleF = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 7:
                        this.sampleG = ByteUtil.readIntAt(data, this.readPos);
                        this.readPos += 4;
                        break;
                    case 8:
                        this.sampleH = data[this.readPos];
                        ++this.readPos;
                }
            }
        } else {
            this.sampleA = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
            this.sampleB = ByteUtil.readLongAt(data, this.readPos);
            this.readPos += 8;
            this.sampleC = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
            this.sampleD = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
            this.sampleE = data[this.readPos];
            ++this.readPos;
            if(this.extended) {
                this.refIndex = ByteUtil.readIntAt(data, this.readPos);
                this.readPos += 4;
            }
        }

    }
}
