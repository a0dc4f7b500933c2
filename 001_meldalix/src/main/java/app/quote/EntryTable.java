/*
 * Reads a counted list of short codes and then a counted list of TagRecord entries. Each entry is
 * parsed against those codes and advances the cursor by its bytesRead. Both arrays are replaced on
 * every call.
 */
package app.quote;

import app.util.ByteUtil;

public final class EntryTable {
    private short count;
    private short entryCount;
    private int readPos;
    public short[] codes;
    public TagRecord[] entries;

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        this.count = ByteUtil.readShortAt(data, this.readPos);
        this.readPos += 2;
        this.codes = new short[this.count];

        for(int i = 0; i < this.count; ++i) {
            this.codes[i] = ByteUtil.readShortAt(data, this.readPos);
            this.readPos += 2;
        }

        this.entryCount = ByteUtil.readShortAt(data, this.readPos);
        this.readPos += 2;
        // A zero count gives an empty array rather than null.
        this.entries = new TagRecord[this.entryCount];

        for(int i = 0; i < this.entryCount; ++i) {
            this.entries[i] = new TagRecord();
            this.entries[i].parse(data, this.readPos, this.codes);
            this.readPos += this.entries[i].bytesRead;
        }

    }
}
