/*
 * Decodes a section of Sample items that is either rebuilt or extended as a sliding window. Set
 * setFormatType and setHasBlob before parse. Type 2 skips the header and start value, and hasBlob
 * adds an unsigned-length tag list that every Sample uses to choose its fields. A type 2 parse
 * keeps the array length fixed and moves older items out as new ones arrive. Other types replace
 * the array with exactly itemCount items.
 */
package app.quote;

import app.util.ByteUtil;

public final class ItemSection {
    public FileHeader header;
    private int readPos;
    private short itemCount;
    public int startValue;
    public int endValue;
    private short savedCount;
    public Sample[] items;
    private byte formatType;
    private boolean fullFormat;
    private boolean hasBlob;

    public ItemSection(boolean fullFormat) {
        this.fullFormat = false;
        this.header = new FileHeader();
        this.readPos = 0;
        this.hasBlob = false;
        this.fullFormat = fullFormat;
    }

    public final void setFormatType(byte formatType) {
        this.formatType = formatType;
    }

    public final void setHasBlob(boolean hasBlob) {
        this.hasBlob = hasBlob;
    }

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        if(this.formatType != 2) {
            this.header.parse(data, this.readPos);
            // the header record takes 33 bytes
            this.readPos += 33;
            this.startValue = ByteUtil.readIntAt(data, this.readPos);
            this.readPos += 4;
        }

        this.endValue = ByteUtil.readIntAt(data, this.readPos);
        this.readPos += 4;
        this.itemCount = ByteUtil.readShortAt(data, this.readPos);
        // savedCount keeps the count read here, and itemCount is set back to it after the window
        // update.
        this.savedCount = this.itemCount;
        this.readPos += 2;
        byte[] blob = null;
        int i;
        if(this.hasBlob) {
            byte blobLen = data[this.readPos];
            ++this.readPos;
            blob = new byte[blobLen & 0xFF];

            for(i = 0; i < blob.length; ++i) {
                    blob[i] = data[this.readPos];
                    ++this.readPos;
            }
        }

        if(this.formatType == 2) {
            if(this.itemCount > 0) {
                // On a first update, the window takes the size of that update.
                if(this.items == null) {
                    this.items = new Sample[this.itemCount];
                }
                // shift out the oldest items and append the new ones at the end; of more new
                // ones than the list holds, the newest stay
                i = this.items.length - this.itemCount;
                Sample[] newItems = new Sample[this.items.length];
                // With a window of 5 and 2 new items, i is 3. Old slots 2 to 4 move to 0 to 2, and
                // the new items fill slots 3 and 4.
                System.arraycopy(this.items, Math.min(this.itemCount, this.items.length), newItems, 0, Math.max(i, 0));

                for(int j = 0; j < this.itemCount; ++j) {
                    Sample item = new Sample(this.fullFormat, this.hasBlob);
                    item.readFields(data, this.readPos, blob);
                    this.readPos = item.getReadPos();
                    // With 7 new items for a window of 5, i is -2 and nothing old is copied. The
                    // first two new items are read but dropped, and the rest fill slots 0 to 4.
                    if(j + i >= 0) {
                        newItems[j + i] = item;
                    }
                }

                // Copying back into the existing array keeps the same array object in items.
                System.arraycopy(newItems, 0, this.items, 0, newItems.length);
                this.itemCount = this.savedCount;
            } else {
                this.itemCount = this.savedCount;
            }
        } else {
            this.items = new Sample[this.itemCount];

            for(i = 0; i < this.itemCount; ++i) {
                this.items[i] = new Sample(this.fullFormat, this.hasBlob);
                this.items[i].readFields(data, this.readPos, blob);
                this.readPos = this.items[i].getReadPos();
            }
        }

    }
}
