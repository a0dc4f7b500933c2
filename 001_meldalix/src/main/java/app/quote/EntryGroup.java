package app.quote;

import app.util.ByteUtil;

public final class EntryGroup {
    private int readPos;
    public short entryCount;
    public int size;
    private byte formatType;
    public TagRecord[] entries;

    public EntryGroup() {
        this.size = 0;
        this.readPos = 0;
    }

    public final void setFormatType(byte formatType) {
        this.formatType = formatType;
    }

    public final void parse(byte[] data, int startPos) {
        try {
            if(data == null) {
                System.out.println("data is null");
            }

            this.readPos = startPos;
            short tagCount = ByteUtil.readShortAt(data, this.readPos);
            this.readPos += 2;
            short[] tagList = new short[tagCount];

            for(int i = 0; i < tagList.length; ++i) {
                tagList[i] = ByteUtil.readShortAt(data, this.readPos);
                this.readPos += 2;
            }

            this.entryCount = ByteUtil.readShortAt(data, this.readPos);
            this.readPos += 2;
            int i;
            if(this.formatType == 2) {
                if(this.entries == null) {
                    return;
                }

                // update: replace the entry with the matching name, keeping its name record
                for(i = 0; i < this.entryCount; ++i) {
                    TagRecord record = new TagRecord();
                    record.parse(data, this.readPos, tagList);

                    for(int j = 0; j < this.entries.length; ++j) {
                        if(this.entries[j].nameRecord.text.equals(record.name)) {
                            record.nameRecord = this.entries[j].nameRecord;
                            this.entries[j] = record;
                            break;
                        }
                    }

                    int prevPos = this.readPos;
                    this.readPos = prevPos + record.bytesRead;
                }

                this.entryCount = (short)this.entries.length;
            } else {
                this.entries = new TagRecord[this.entryCount];

                for(i = 0; i < this.entryCount; ++i) {
                    this.entries[i] = new TagRecord();
                    this.entries[i].parse(data, this.readPos, tagList);
                    this.readPos += this.entries[i].bytesRead;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
