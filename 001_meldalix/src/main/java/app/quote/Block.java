/*
 * Decodes one block record from a byte array starting at a given offset, with readPos tracking the
 * cursor. Call setFormatType before parse. For any type other than 2, the record opens with a
 * 33-byte header and a section count, while a type 2 record starts directly at blockCount. Two
 * counted lists of IntValue follow, and each is sized by the unsigned byte just before it.
 */
package app.quote;

import app.util.ByteUtil;

public final class Block {
    public FileHeader header;
    private int readPos;
    public int blockCount;
    public long timestamp;
    public IntValue[] subEntries;
    public IntValue[] trailers;
    private byte formatType;
    public byte typeCode;
    public int extraCount;
    public long duration;
    public byte flags;
    private int sectionCount;

    public Block() {
        this.header = new FileHeader();
    }

    public final void setFormatType(byte formatType) {
        this.formatType = formatType;
    }

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        // Type 2 records carry no header, so header and sectionCount keep whatever an earlier
        // parse left in them.
        if(this.formatType != 2) {
            this.header.parse(data, this.readPos);
            // the header record takes 33 bytes
            this.readPos += 33;
            this.sectionCount = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
        }

        this.blockCount = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        this.timestamp = ByteUtil.readLongAt(data, this.readPos);
        this.readPos += 8;
        this.typeCode = ByteUtil.byteAtOrZero(data, this.readPos);
        ++this.readPos;
        // Masking with 0xFF reads the count as unsigned, so a byte of 0x90 gives 144 entries
        // rather than a negative array size.
        this.subEntries = new IntValue[this.typeCode & 0xFF];

        for(int i = 0; i < (this.typeCode & 0xFF); ++i) {
            this.subEntries[i] = new IntValue();
            this.subEntries[i].readInt(data, this.readPos);
            // Each IntValue reports where it stopped through offset, so entries can vary in length
            // and the cursor still chains into the next field.
            this.readPos = this.subEntries[i].offset;
        }

        this.extraCount = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        this.duration = ByteUtil.readLongAt(data, this.readPos);
        this.readPos += 8;
        this.flags = ByteUtil.byteAtOrZero(data, this.readPos);
        ++this.readPos;
        this.trailers = new IntValue[this.flags & 0xFF];

        for(int i = 0; i < (this.flags & 0xFF); ++i) {
            this.trailers[i] = new IntValue();
            this.trailers[i].readInt(data, this.readPos);
            this.readPos = this.trailers[i].offset;
        }

    }
}
