/*
 * Decodes one binary block of records into an array of Sample2 cells, moving a private read
 * position forward through the buffer. setVersion and setLayout must be called before parse,
 * because the version picks one of two paths and the layout decides front padding. For any version
 * other than 2, parse reads a FileHeader and timestamps, then a key list and the records. It then
 * reads optional tagged column groups, aligns them to the end and puts them in front of the
 * records. For version 2 there is no header, and the new records are merged onto the cells left by
 * an earlier parse on the same object, either replacing its last cell or appending; afterwards the
 * cells may be padded at the front to the layout's point count.
 */
package app.quote;

import app.util.ByteUtil;

public final class Block2 {

    /**
     * Only the value 2 is special: it skips the header and timestamps, reads a merge flag, merges
     * into existing cells and reads no tagged groups. Any other value takes the full path.
     */
    private byte version;

    /**
     * 记录所有数据的数组
     */
    public Sample2[] cells;

    /**
     * 第一类数据的数量，加上 'o' 字段追加的数量
     */
    public int total;
    /**
     * Holds the first mode byte of the block, which parse passes to every record through setKind.
     */
    private byte mode;
    /**
     * 记录第一类数据的数量
     */
    private short entryCount;
    /**
     * Set to the record count on the non-2 path, and to the layout's pointCount when front padding
     * happens. The version-2 merge leaves it unchanged.
     */
    public int cellCount;

    /**
     * Number of cells the last version-2 merge added: the new count minus one when the first new
     * record replaced the last old cell, or the full new count when appending.
     */
    public int extra = 0;

    /**
     * When it and its points are non-null, cells shorter than points.length are padded at the
     * front.
     */
    private SeriesBlock layout = null;

    /**
     * 缓存区中的当前解析位置
     */
    private int pos = 0;

    /**
     * Keeps only the last 8-byte value read in the timestamp loop, since each pass overwrites the
     * one before.
     */
    public long timestamp;

    /**
     * Receives the header on the non-2 path; parse then skips its 33 bytes.
     */
    private FileHeader cursor = new FileHeader();

    public final void setVersion(byte value) {
        version = value;
    }

    public final void setLayout(SeriesBlock value) {
        this.layout = value;
    }

    /**
     * Rejects a negative count, or one whose units would not fit in the bytes left. It multiplies
     * as long so that a large count cannot wrap around. Example: count 5 with unitSize 3 needs 15
     * bytes, so 14 available throws. With unitSize 0, only a negative count is rejected.
     */
    private static void checkCount(int count, int available, int unitSize) {
        if (count < 0 || (long) count * unitSize > Math.max(0, available)) {
            throw new IllegalArgumentException("count out of range: " + count);
        }
    }

    /**
     * Reads from pos onward and changes this object's state. On version 2, a second call merges
     * into the cells of the previous call. Throws IllegalArgumentException when the key count or
     * entry count is out of range.
     */
    public final void parse(byte[] buffer, int pos) {
        this.pos = pos;

        if (version != 2) {
            cursor.parse(buffer, this.pos);
            // FileHeader 占 33 个字节
            this.pos += 33;
            // A count byte, then 12 bytes per entry: an 8-byte timestamp and 4 skipped bytes. A
            // negative byte makes the loop run zero times.
            byte num = buffer[this.pos];
            this.pos++;
            for (int i = 0; i < num; i++) {
                timestamp = ByteUtil.readLongAt(buffer, this.pos);
                this.pos += 8;

                //消耗掉4个字节
                this.pos += 4;
            }
        }

        mode = ByteUtil.byteAtOrZero(buffer, this.pos);
        this.pos++;

        byte keyLen = ByteUtil.byteAtOrZero(buffer, this.pos);
        this.pos++;
        // keyLen is a byte, so a value of 128 or more reads as negative and is rejected here, as
        // is a length larger than the bytes left.
        checkCount(keyLen, buffer.length - this.pos, 1);

        // The key order sets the order of each record's 3-byte values, and the same array serves
        // every record.
        byte[] keys = new byte[keyLen];

        for (int i = 0; i < keys.length; i++) {
            keys[i] = ByteUtil.byteAtOrZero(buffer, this.pos);
            this.pos++;
        }

        entryCount = ByteUtil.readShortAt(buffer, this.pos);
        this.pos += 2;
        // With unit size 0 this only rejects a negative count, since a record's byte length
        // depends on which keys it uses.
        checkCount(entryCount, buffer.length - this.pos, 0);

        // This local shadows the field. On version 2 it holds the merge flag, and on other
        // versions the group count; the field keeps the first mode byte.
        byte mode = 0;

        if (version != 2) {
            this.cells = new Sample2[entryCount];

            for (int i = 0; i < entryCount; i++) {
                this.cells[i] = new Sample2();

                this.cells[i].setKind(this.mode);
                this.cells[i].readValues(buffer, this.pos, keys);

                // Each record starts where the previous readValues stopped. Example: with keys d
                // and f, each record takes 6 bytes, so 3 entries move pos by 18.
                this.pos = this.cells[i].offset;
            }
            this.cellCount = this.cells.length;
            //这里把前面的一类数据作为主要数据保存
            this.total = this.entryCount;
        } else {
            // A positive flag means the first new record replaces the last existing cell; zero or
            // negative means append.
            mode = ByteUtil.byteAtOrZero(buffer, this.pos);
            this.pos++;

            // Merging adds to the cells of an earlier parse on this object, if any. cellCount and
            // total are left as they were.
            if (this.entryCount != 0) {
                // When entryCount is 0, the records, the merge and the update of entryCount are
                // all skipped.
                Sample2[] myData = new Sample2[entryCount];

                for (int i = 0; i < entryCount; i++) {
                    myData[i] = new Sample2();

                    myData[i].setKind(this.mode);
                    myData[i].readValues(buffer, this.pos, keys);

                    this.pos = myData[i].offset;
                }

                if (mode > 0) {
                    if (entryCount > 0) {
                        // 新数据的第一条替换已有的最后一条
                        this.extra = entryCount - 1;

                        Sample2[] s1 = this.cells == null ? new Sample2[0] : this.cells;
                        // Example: 5 existing cells and 3 new records give start 4 and 7 cells,
                        // with the new records at indices 4 to 6 and extra set to 2. With no
                        // existing cells, start is 0 and only the new records remain.
                        int start = s1.length > 0 ? s1.length - 1 : 0;

                        this.cells = new Sample2[start + this.entryCount];

                        System.arraycopy(s1, 0, this.cells, 0, s1.length);

                        int idx = 0;

                        for (int i = start; i < this.cells.length; i++) {
                            this.cells[i] = myData[idx];
                            idx++;
                        }

                    }
                } else if (entryCount > 0) {
                    this.extra = entryCount;

                    Sample2[] s1 = this.cells == null ? new Sample2[0] : this.cells;

                    // Example: 5 existing cells and 3 new records give 8 cells and extra set to 3.
                    this.cells = new Sample2[s1.length + entryCount];
                    System.arraycopy(s1, 0, this.cells, 0, s1.length);

                    int idx = 0;

                    for (int i = s1.length; i < this.cells.length; i++) {
                        this.cells[i] = myData[idx];
                        idx++;
                    }

                }

                // After a merge, entryCount counts all cells, not just the new records; the cast
                // to short wraps above 32767.
                this.entryCount = (short) this.cells.length;
            }

        }

        // 到这里是 第一类的数据

        Sample2[] arrs = new Sample2[0];

        // Only the non-2 path reads tagged groups, so on version 2 arrs stays empty.
        if (version != 2) {
            // 按字段分组的数据个数
            mode = ByteUtil.byteAtOrZero(buffer, this.pos);
            this.pos++;

            // Returning here also skips the front padding at the end.
            if (mode <= 0) {
                return;
            }

            long[] datasA = null;
            long[] datasB = null;
            long[] datasC = null;
            long[] datasD = null;
            long[] datasE = null;
            long[] datasF = null;
            long[] datasG = null;
            long[] datasH = null;
            long[] datasI = null;
            long[] datasJ = null;

            // 各字段组中最大的数据个数
            byte maxCount = 0;

            // Each group is a tag byte, a count byte, then count 3-byte values. checkCount
            // measures the space after the count byte, so a count of 4 needs 12 bytes there. A tag
            // that matches no case consumes only its two header bytes, and a repeated tag replaces
            // the earlier group's array.
            for (int i = 0; i < mode; i++) {

                try {
                    byte signage = ByteUtil.byteAtOrZero(buffer, this.pos);
                    this.pos++;
                    byte c0 = ByteUtil.byteAtOrZero(buffer, this.pos);
                    checkCount(c0, buffer.length - this.pos - 1, 3);
                    // maxCount, the largest group count, becomes the length of arrs.
                    if (maxCount < c0) {
                        maxCount = c0;
                    }
                    this.pos++;

                    switch (signage) {
                        case 'd': {
                            datasA = new long[c0];

                            for (int j = 0; j < datasA.length; j++) {
                                datasA[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'f': {
                            datasB = new long[c0];

                            for (int j = 0; j < datasB.length; j++) {
                                datasB[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'g': {
                            datasC = new long[c0];

                            for (int j = 0; j < datasC.length; j++) {
                                datasC[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'h': {
                            datasD = new long[c0];

                            for (int j = 0; j < datasD.length; j++) {
                                datasD[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'i': {
                            datasE = new long[c0];

                            for (int j = 0; j < datasE.length; j++) {
                                datasE[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'j': {
                            datasF = new long[c0];

                            for (int j = 0; j < datasF.length; j++) {
                                datasF[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'l': {
                            datasG = new long[c0];

                            for (int j = 0; j < datasG.length; j++) {
                                datasG[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'm': {
                            datasH = new long[c0];

                            for (int j = 0; j < datasH.length; j++) {
                                datasH[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'n': {
                            datasI = new long[c0];

                            for (int j = 0; j < datasI.length; j++) {
                                datasI[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        case 'o': {

                            // Only group 'o' adds to total, on top of the entryCount stored
                            // earlier.
                            total += c0;

                            datasJ = new long[c0];

                            for (int j = 0; j < datasJ.length; j++) {
                                datasJ[j] = ByteUtil.readDecimalPacked(buffer,
                                        this.pos);
                                this.pos += 3;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A count out of range or a failed read ends the group loop, and the groups
                    // already read are kept.
                    e.printStackTrace();
                    break;
                }
            }

            if (maxCount > 0) {
                // Slots that no group reaches stay null until the merge below fills them with the
                // shared empty record.
                arrs = new Sample2[maxCount];

                // 各组数据靠后对齐
                if (datasI != null) {
                    // Groups are aligned to the end. Example: maxCount 5 and a 3-value group give
                    // offset 2, filling indices 2 to 4.
                    int offset = maxCount - datasI.length;

                    for (int i = 0; i < datasI.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].tagI = datasI[i];
                    }
                }

                if (datasJ != null) {
                    int offset = maxCount - datasJ.length;

                    for (int i = 0; i < datasJ.length; i++) {

                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].tagJ = datasJ[i];
                    }
                }

                if (datasH != null) {
                    int offset = maxCount - datasH.length;

                    for (int i = 0; i < datasH.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].position = datasH[i];
                    }
                }

                if (datasD != null) {
                    int offset = maxCount - datasD.length;

                    for (int i = 0; i < datasD.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].sellAmount = datasD[i];
                    }
                }

                if (datasE != null) {
                    int offset = maxCount - datasE.length;

                    for (int i = 0; i < datasE.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].activeBuy = datasE[i];
                    }
                }

                if (datasC != null) {
                    int offset = maxCount - datasC.length;

                    for (int i = 0; i < datasC.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].buyAmount = datasC[i];
                    }
                }

                if (datasG != null) {
                    int offset = maxCount - datasG.length;

                    for (int i = 0; i < datasG.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].changeRate = datasG[i];
                    }
                }

                if (datasF != null) {
                    int offset = maxCount - datasF.length;

                    for (int i = 0; i < datasF.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].activeSell = datasF[i];
                    }
                }

                if (datasB != null) {
                    int offset = maxCount - datasB.length;

                    for (int i = 0; i < datasB.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].sellVolume = datasB[i];
                    }
                }

                if (datasA != null) {
                    int offset = maxCount - datasA.length;

                    for (int i = 0; i < datasA.length; i++) {
                        if (arrs[i + offset] == null) {
                            arrs[i + offset] = new Sample2();
                        }

                        arrs[i + offset].buyVolume = datasA[i];
                    }
                }

            }
        }

        // One empty record is shared by every gap and padding slot, so a change through one such
        // slot shows in all of them.
        Sample2 item = new Sample2();

        // 新解析的数据放在前面，已有数据放在后面
        if (arrs.length > 0) {
            {
                Sample2[] s1 = this.cells;

                // Example: 4 existing cells and 2 grouped cells give 6 cells, with the grouped
                // ones at 0 and 1 and the old ones at 2 to 5.
                this.cells = new Sample2[this.cells.length + arrs.length];

                for (int i = 0; i < this.cells.length; i++) {
                    if (i < arrs.length) {
                        this.cells[i] = arrs[i];
                    } else {
                        this.cells[i] = s1[i - arrs.length];
                    }

                    // Replaces null entries, whether from arrs or from the old cells, with the
                    // shared empty record.
                    if (this.cells[i] == null) {
                        this.cells[i] = item;
                    }
                }
            }
        }

        // 数据不足时在前面补空数据
        if ((this.layout != null) && (this.layout.points != null)) {
            {
                int len0 = this.cells.length;
                int len1 = this.layout.points.length;
                // Example: 6 cells and 10 points give 4 empty slots at the front and the old cells
                // at indices 4 to 9. Nothing changes when there are at least as many cells as
                // points.
                if (len0 < len1) {
                    Sample2[] cells = new Sample2[len1];
                    for (int i = 0; i < len1 - len0; i++) {
                        cells[i] = item;
                    }
                    System.arraycopy(this.cells, 0, cells, len1 - len0, len0);
                    this.cells = cells;

                    // cellCount changes only when padding happens.
                    this.cellCount = this.layout.pointCount;
                }

            }
        }

    }

}
