/*
 * Decodes a group of StatRecord blocks into a fixed array that is sized by PointBlock.MAX_POINTS
 * and reused across calls. A parse with format type other than 2 reads a header and a start time,
 * then writes blocks from index 0. A type 2 parse writes its blocks from firstBlock onward, after
 * the ones an earlier parse stored. Both paths first read a payload of field tags and hand it to
 * every StatRecord, and both turn stored deltas into running values. Any exception is printed with
 * the cursor position and rethrown as IllegalStateException.
 */
package app.quote;

import app.util.ByteUtil;

public final class BlockGroup {
    public long startTime;
    public byte[] payload;
    private byte formatType;
    public int blockEnd;
    public StatRecord[] blocks;
    private final int blockLimit;
    private FileHeader header;
    private short firstBlock;
    private short blockCount;
    private byte payloadLength;
    private int readPos;
    public int count;

    public BlockGroup() {
        this.blockEnd = 0;
        this.blockLimit = PointBlock.MAX_POINTS;
        this.blocks = new StatRecord[this.blockLimit];
        this.header = new FileHeader();
        this.firstBlock = 0;
        this.readPos = 0;
    }

    public final void setFormatType(byte formatType) {
        this.formatType = formatType;
    }

    public final void parse(byte[] data, int startPos) {
        try {
            this.readPos = startPos;
            int i;
            if(this.formatType != 2) {
                this.header.parse(data, this.readPos);
                // the header record takes 33 bytes
                this.readPos += 33;
                this.startTime = ByteUtil.readLongAt(data, this.readPos);
                this.readPos += 8;
            }

            this.payloadLength = ByteUtil.byteAtOrZero(data, this.readPos);
            ++this.readPos;
            // The payload length is an unsigned byte, so 0 to 255 tag bytes are read. This array
            // is the tag list that tells each StatRecord which fields to read.
            this.payload = new byte[this.payloadLength & 0xFF];

            for(i = 0; i < this.payload.length; ++i) {
                this.payload[i] = ByteUtil.byteAtOrZero(data, this.readPos);
                ++this.readPos;
            }

            this.firstBlock = ByteUtil.readShortAt(data, this.readPos);
            this.readPos += 2;
            this.blockCount = ByteUtil.readShortAt(data, this.readPos);
            this.readPos += 2;
            if(this.formatType != 2) {
                // Clamping keeps the loop inside the fixed blocks array, and records past the
                // limit are not read.
                if(this.blockCount > this.blockLimit) {
                    this.blockCount = (short)this.blockLimit;
                }

                for(i = 0; i < this.blockCount; ++i) {
                    this.blocks[i] = new StatRecord();
                    this.blocks[i].readFields(data, this.readPos, this.payload);
                    // values after the first are stored as deltas to the previous block
                    if(i != 0) {
                        // For stored priceA values of 100, 5 and -3, the loop yields 100, 105 and
                        // 102.
                        this.blocks[i].priceA += this.blocks[i - 1].priceA;
                        this.blocks[i].priceB += this.blocks[i - 1].priceB;
                        this.blocks[i].priceC += this.blocks[i - 1].priceC;
                        this.blocks[i].priceD += this.blocks[i - 1].priceD;
                    }

                    this.readPos = this.blocks[i].getReadPos();
                }

                // Slots from blockEnd upward keep objects from earlier parses because the array is
                // reused, so readers stop at blockEnd.
                this.blockEnd = this.blockCount;
            } else if(this.blockCount > 0) {
                // firstBlock must be at least 1 because each new block adds the prices of the
                // block before it. Out-of-range values return with the payload already replaced
                // but the blocks untouched.
                if(this.firstBlock < 1 || this.firstBlock >= this.blockLimit) {
                    return;
                }

                // With limit L and firstBlock F, at most L minus F blocks fit. For example, F
                // equal to L minus 2 with a count of 5 keeps 2.
                if(this.blockCount > this.blockLimit - this.firstBlock) {
                    this.blockCount = (short)(this.blockLimit - this.firstBlock);
                }

                for(i = 0; i < this.blockCount; ++i) {
                    this.blocks[this.firstBlock + i] = new StatRecord();
                    this.blocks[this.firstBlock + i].readFields(data, this.readPos, this.payload);
                    this.readPos = this.blocks[this.firstBlock + i].getReadPos();
                    // Unlike the full path, even the first new block is a delta here, added to the
                    // block at firstBlock minus 1 from an earlier parse.
                    this.blocks[this.firstBlock + i].priceA += this.blocks[this.firstBlock + i - 1].priceA;
                    this.blocks[this.firstBlock + i].priceB += this.blocks[this.firstBlock + i - 1].priceB;
                    this.blocks[this.firstBlock + i].priceC += this.blocks[this.firstBlock + i - 1].priceC;
                    this.blocks[this.firstBlock + i].priceD += this.blocks[this.firstBlock + i - 1].priceD;
                }

                // count is set only on this path, and a full parse leaves it unchanged.
                this.count = this.blockCount;
                this.blockEnd = this.firstBlock + this.blockCount;
            }
        } catch (Exception ex) {
            System.out.println("m_nPackType:" + (int) this.formatType + "  len:" + data.length + "  nStartPos:" + this.readPos);
            throw new IllegalStateException("block parse failed at " + this.readPos, ex);
        }

    }
}
