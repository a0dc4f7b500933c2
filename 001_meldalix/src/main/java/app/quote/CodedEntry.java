/*
 * Reads a short count, then that many short codes, then one TagRecord that uses the codes to
 * decide its fields. The cursor ends after the record's bytesRead.
 */
package app.quote;

import app.util.ByteUtil;

public final class CodedEntry {
    private int readPos;
    private short[] codes;
    public TagRecord entry;

    public CodedEntry() {
        this.readPos = 0;
    }

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        short codeCount = ByteUtil.readShortAt(data, this.readPos);
        this.readPos += 2;
        this.codes = new short[codeCount];

        for(int i = 0; i < codeCount; ++i) {
            this.codes[i] = ByteUtil.readShortAt(data, this.readPos);
            this.readPos += 2;
        }

        // The TagRecord is created once and reused by later parse calls.
        if(this.entry == null) {
            this.entry = new TagRecord();
        }

        this.entry.parse(data, this.readPos, this.codes);
        this.readPos += this.entry.bytesRead;
    }
}
