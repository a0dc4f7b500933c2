/*
 * Decodes a list of TagRecord entries that share one tag list read at the front. A type 2 parse
 * updates the entries kept from an earlier parse, matching them by name, while any other type
 * rebuilds the list. If anything throws, the trace is printed and stockData and itemCount are
 * restored to their values from before the call.
 */
package app.quote;

import app.util.ByteUtil;

public final class EntryGroup {
    private int readPos;
    public short itemCount;
    public int size;
    private byte formatType;
    public TagRecord[] stockData;

    public EntryGroup() {
        this.size = 0;
        this.readPos = 0;
    }

    public final void setFormatType(byte formatType) {
        this.formatType = formatType;
    }

    public final void parse(byte[] data, int startPos) {
        TagRecord[] prevData = this.stockData;
        short prevCount = this.itemCount;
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

            this.itemCount = ByteUtil.readShortAt(data, this.readPos);
            this.readPos += 2;
            int i;
            if(this.formatType == 2) {
                // Without earlier entries, an update has nothing to merge into, so it returns with
                // itemCount holding the update's count.
                if(this.stockData == null) {
                    return;
                }
                // Working on a copy of the array leaves prevData untouched, so the rollback in the
                // catch can restore it.
                this.stockData = this.stockData.clone();

                // update: replace the entry with the matching name, keeping its name record
                for(i = 0; i < this.itemCount; ++i) {
                    TagRecord record = new TagRecord();
                    record.parse(data, this.readPos, tagList);

                    // Records with no matching name are still consumed but dropped. With stored
                    // entries A, B and C and an update of B and D, only B is replaced and the
                    // count stays 3.
                    for(int j = 0; j < this.stockData.length; ++j) {
                        if(this.stockData[j].nameRecord.text.equals(record.name)) {
                            record.nameRecord = this.stockData[j].nameRecord;
                            this.stockData[j] = record;
                            break;
                        }
                    }

                    int prevPos = this.readPos;
                    this.readPos = prevPos + record.bytesRead;
                }

                // itemCount reports the full merged list, not the number of updates read.
                this.itemCount = (short)this.stockData.length;
            } else {
                this.stockData = new TagRecord[this.itemCount];

                for(i = 0; i < this.itemCount; ++i) {
                    this.stockData[i] = new TagRecord();
                    this.stockData[i].parse(data, this.readPos, tagList);
                    this.readPos += this.stockData[i].bytesRead;
                }
            }
        } catch (Exception ex) {
            this.stockData = prevData;
            this.itemCount = prevCount;
            ex.printStackTrace();
        }

    }
}
