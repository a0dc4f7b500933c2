/*
 * Decodes an index block into nine lists of display rows, one list per entry kind 1 to 9. parse
 * reads a timestamp and a count byte, then builds count times nine IndexEntry objects, each
 * advancing the shared cursor. It then clears every list and refills them with string arrays
 * formatted through ValueFormat. Because the lists are cleared only after all entries are read, an
 * exception while reading entries leaves the previous lists in place.
 */
package app.quote;

import app.util.ByteUtil;
import app.util.ValueFormat;
import java.util.Vector;

public final class Catalog {
    private final byte typeCode1;
    private final byte typeCode2;
    private final byte typeCode3;
    private final byte typeCode4;
    private final byte typeCode5;
    private final byte typeCode6;
    private final byte typeCode7;
    private final byte typeCode8;
    private final byte typeCode9;
    /**
     * Each list holds String arrays of seven slots in the order built in parse. Kinds outside 1 to
     * 9 are not stored in any list.
     */
    private Vector type1Items;
    private Vector type2Items;
    private Vector type3Items;
    private Vector type4Items;
    private Vector type5Items;
    private Vector type6Items;
    private Vector type7Items;
    private Vector type8Items;
    private Vector type9Items;
    private int readPos;
    private long timestamp;

    public Catalog() {
        this.typeCode1 = 1;
        this.typeCode2 = 2;
        this.typeCode3 = 3;
        this.typeCode4 = 4;
        this.typeCode5 = 5;
        this.typeCode6 = 6;
        this.typeCode7 = 7;
        this.typeCode8 = 8;
        this.typeCode9 = 9;
        this.type1Items = new Vector();
        this.type2Items = new Vector();
        this.type3Items = new Vector();
        this.type4Items = new Vector();
        this.type5Items = new Vector();
        this.type6Items = new Vector();
        this.type7Items = new Vector();
        this.type8Items = new Vector();
        this.type9Items = new Vector();
    }

    public final void parse(byte[] data, int startPos) {
        this.readPos = startPos;
        this.timestamp = ByteUtil.readLongAt(data, this.readPos);
        this.readPos += 8;
        byte count1 = ByteUtil.byteAtOrZero(data, this.readPos);
        ++this.readPos;
        // The count byte gives groups of nine entries. A byte of 3 yields 27 IndexEntry records of
        // 50 bytes each, which is 1350 bytes after the 9-byte prefix.
        int count = count1 * 9;
        IndexEntry[] entries = new IndexEntry[count];

        for(int i = 0; i < count; ++i) {
            entries[i] = new IndexEntry(this);
            entries[i].parse(data, this.readPos);
            this.readPos = entries[i].getReadPos();
        }

        this.type1Items.removeAllElements();
        this.type2Items.removeAllElements();
        this.type3Items.removeAllElements();
        this.type4Items.removeAllElements();
        this.type5Items.removeAllElements();
        this.type6Items.removeAllElements();
        this.type7Items.removeAllElements();
        this.type8Items.removeAllElements();
        this.type9Items.removeAllElements();

        for(int i = 0; i < entries.length; ++i) {
            if(entries[i] != null) {
                String name = entries[i].header.description;
                String key = entries[i].header.signature;
                // keyId and valueId are formatted with the header's majorVersion as ValueFormat's
                // second argument, the same value later used for the stamp.
                String keyId = ValueFormat.formatDecimal(entries[i].keyId, entries[i].header.majorVersion);
                String valueId = ValueFormat.formatDecimal(entries[i].valueId, entries[i].header.majorVersion);
                // The local named majorVersion holds header.minorVersion, and minorVersion holds
                // header.patchVersion. In each row, slot 5 is patchVersion and slot 6 is
                // minorVersion.
                String majorVersion = "" + (int) entries[i].header.minorVersion;
                String minorVersion = "" + (int) entries[i].header.patchVersion;
                String value;
                // Kinds 1 to 5, 7 and 8 show the stamp with formatSignedPercent, and kind 6 uses
                // formatDecimal. Kind 9 uses formatWithUnit, which takes no second argument. Any
                // other kind falls through and adds nothing.
                switch (entries[i].kind) {
                    case 1:
                        value = ValueFormat.formatSignedPercent(entries[i].stamp, entries[i].header.majorVersion);
                        this.type1Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 2:
                        value = ValueFormat.formatSignedPercent(entries[i].stamp, entries[i].header.majorVersion);
                        this.type2Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 3:
                        value = ValueFormat.formatSignedPercent(entries[i].stamp, entries[i].header.majorVersion);
                        this.type3Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 4:
                        value = ValueFormat.formatSignedPercent(entries[i].stamp, entries[i].header.majorVersion);
                        this.type4Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 5:
                        value = ValueFormat.formatSignedPercent(entries[i].stamp, entries[i].header.majorVersion);
                        this.type5Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 6:
                        value = ValueFormat.formatDecimal(entries[i].stamp, entries[i].header.majorVersion);
                        this.type6Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 7:
                        value = ValueFormat.formatSignedPercent(entries[i].stamp, entries[i].header.majorVersion);
                        this.type7Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 8:
                        value = ValueFormat.formatSignedPercent(entries[i].stamp, entries[i].header.majorVersion);
                        this.type8Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                        break;
                    case 9:
                        value = ValueFormat.formatWithUnit(entries[i].stamp);
                        this.type9Items.add(new String[]{name, key, keyId, valueId, value, minorVersion, majorVersion});
                }
            }
        }
    }
}
