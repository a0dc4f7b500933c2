/*
 * Decodes a group of IndexInfo sections. Every record starts with a section type byte. For types
 * other than 2, a 33-byte header, a start value and an end offset follow, and the sections array
 * is replaced. A type 2 record carries only a count and new sections, which are appended after the
 * sections from an earlier parse.
 */
package app.quote;

import app.util.ByteUtil;

public final class SectionGroup {
    public FileHeader header;
    private byte format;
    private int readPos;
    private byte sectionType;
    public int startValue;
    private int endOffset;
    public IndexInfo[] sections;

    public SectionGroup() {
        this.header = new FileHeader();
    }

    public final void setFormatType(byte format) {
        this.format = format;
    }

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        this.sectionType = ByteUtil.byteAtOrZero(data, this.readPos);
        ++this.readPos;
        if(this.format != 2) {
            this.header.parse(data, this.readPos);
            // the header record takes 33 bytes
            this.readPos += 33;
            this.startValue = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
            this.endOffset = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
        }

        short sectionCount = ByteUtil.readShortAt(data, this.readPos);
        this.readPos += 2;
        if(this.format != 2) {
            this.sections = new IndexInfo[sectionCount];

            for(int i = 0; i < sectionCount; ++i) {
                this.sections[i] = new IndexInfo();
                this.sections[i].parse(data, this.readPos);
                // Each IndexInfo reports its endPos, so sections can differ in length.
                this.readPos = this.sections[i].endPos;
            }
        } else if(sectionCount > 0) {
            IndexInfo[] newSections = new IndexInfo[sectionCount];

            for(int i = 0; i < sectionCount; ++i) {
                newSections[i] = new IndexInfo();
                newSections[i].parse(data, this.readPos);
                this.readPos = newSections[i].endPos;
            }

            IndexInfo[] merged = new IndexInfo[sectionCount + this.sections.length];
            System.arraycopy(this.sections, 0, merged, 0, this.sections.length);
            System.arraycopy(newSections, 0, merged, this.sections.length, newSections.length);
            this.sections = merged;
        }

    }
}
