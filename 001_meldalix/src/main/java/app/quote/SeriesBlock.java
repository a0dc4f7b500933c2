/*
 * Decodes a history series of MediaInfo bars and computes moving averages over it. A full block
 * (pack type other than 2) reads a FileHeader, the decimal digits, a tag list and count
 * delta-encoded bars. It then reads optional integer-field streams, which become extra bars placed
 * ahead of the main ones. Pack type 2 updates the series from an earlier parse, replacing bars
 * that have a matching time and appending the rest. Either way, parse ends by merging everything
 * into one array and filling bitrate, ma5, ma10, sizeBytes and ma20 for each bar taken from the
 * main list.
 */
package app.quote;

import app.util.ByteUtil;

/**
 * 表示期货历史数据包不同的block
 *
 */
public final class SeriesBlock {
    /**
     * Set from the decoded bar count on the full-block path only.
     */
    public int pointCount;
    public byte decimalDigits;
    public byte[] payload;
    public MediaInfo[] points;
    public FileHeader cursor = new FileHeader();
    private boolean hasExtra = false;
    private byte extraByte = 0x00;
    private short count;
    private byte packType;
    private int position = 0;//没有读取的位置
    private int zeroOffset = 0;//0x03 字段的个数
    /**
     * Number of bars appended by the last pack type 2 update with a nonzero count; other calls
     * leave it unchanged.
     */
    public int addedCount = 0;

    //均线窗口长度
    private int shortWindow = 5;
    private int mediumWindow = 10;
    private int longWindow = 20;

    /**
     * Uses the same big-endian 7-bit varint as IndexRecord: 0x80 ends a value and 0x40 in the
     * first byte makes it negative, so 0xC1 gives -63. Unlike there, a read past the array throws;
     * position moves past the bytes consumed.
     */
    private int readIntVarint(byte[] data) {
        int nPos = 0;
        byte k;
        int n = 0;
        do {
            k = data[position + nPos];
            if (nPos == 0 && (k & 0x40) != 0)   //负数，将高位都补1
                n = 0xffffffff;
            nPos++;
            n = (n << 7)
                    | (int) (k & 0x7F);
        } while ((k & 0x80) == 0); //最高位为1时结束
        position += nPos;
        return n;
    }

    /**
     * Averages close over the div bars that end at position, and returns -1 when fewer than div
     * bars lead up to it. Null slots add nothing but still count in the divisor. Closes 10, 11,
     * 12, 13 and 14 at positions 0 to 4 give 12 at position 4 and -1 at position 3; the float
     * quotient is rounded to the nearest int.
     */
    private static int rollingAverage(MediaInfo[] points, int position, int div) {
        long sum = 0;
        int len = points.length;
        if (position < div - 1) return -1; //还没到计算的时刻
        if (len >= div) len = div;

        for (int i = len - 1; i >= 0; i--) {
            if (position >= i) {
                if (points[position - i] != null) {
                    sum += points[position - i].close;
                }
            }
        }
        return Math.round((float) (sum) / len);
    }

    /**
     * Long form of readIntVarint: when the first byte has the 0x40 bit, n starts as all ones, so
     * the value is sign-extended to 64 bits.
     */
    private long readLongVarint(byte[] data) {
        int nPos = 0;
        byte k;
        long n = 0;
        do {
            k = data[position + nPos];
            if (nPos == 0 && (k & 0x40) != 0)   //负数，将高位都补1
                n = 0xffffffffffffffffL;
            nPos++;
            n = (n << 7)
                    | (long) (k & 0x7F);
        } while ((k & 0x80) == 0); //最高位为1时结束
        position += nPos;
        return n;
    }

    /**
     * Same window as rollingAverage but over amount, with truncating division: amounts 7, 8, 8, 9
     * and 9 give 41 / 5 = 8.
     */
    private static long rollingAverageLong(MediaInfo[] points, int position, int div) {
        long sum = 0;
        int len = points.length;
        if (position < div - 1) return -1; //还没到计算的时刻
        if (len >= div) len = div;

        for (int i = len - 1; i >= 0; i--) {
            if (position >= i) {
                if (points[position - i] != null) {
                    sum += points[position - i].amount;
                }
            }
        }
        return sum / len;
    }

    /**
     * Must be set before parse; type 2 means an update block that has no FileHeader.
     */
    public final void setPackType(byte nType) {
        this.packType = nType;
    }

    /**
     * position is the shared cursor: the varint readers and each MediaInfo's readPos move it
     * forward in stream order, so the steps below must run in this order.
     */
    public final void parse(byte[] data, int startPos) {
        position = startPos;
        if (packType != 2) {
            cursor.parse(data, position);
            position += cursor.size;//33
        }
        // When hasExtra is true, one byte comes before the decimal digits.
        if (hasExtra) {
            extraByte = data[position];
            position++;
        }
        // Passed to every bar through setTypeCode before the bar reads its fields.
        decimalDigits = ByteUtil.byteAtOrZero(data, position);
        position++;

        byte num = ByteUtil.byteAtOrZero(data, position);
        position++;

        // Masked so that the tag count is unsigned, up to 255.
        payload = new byte[num & 0xFF];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = ByteUtil.byteAtOrZero(data, position);
            position++;
        }

        // A 2-byte count; on the full path it sizes points directly.
        count = (short) ByteUtil.readShortAt(data, position);
        position += 2;
        if (packType != 2) {
            points = new MediaInfo[count];
            // Each bar after the first is decoded as deltas from the bar before it, across all
            // nine fields; for example, times 100, 1, 1 give 100, 101, 102.
            for (int j = 0; j < count; j++) {
                points[j] = new MediaInfo();
                points[j].setTypeCode(decimalDigits);
                points[j].readFields(data, position, payload);
                if (j != 0) {
                    points[j].time += points[j - 1].time;
                    points[j].open += points[j - 1].open;
                    points[j].high += points[j - 1].high;
                    points[j].low += points[j - 1].low;
                    points[j].close += points[j - 1].close;
                    points[j].amount += points[j - 1].amount;
                    points[j].turnoverRate += points[j - 1].turnoverRate;
                    points[j].volume += points[j - 1].volume;
                    points[j].prevClose += points[j - 1].prevClose;
                }
                // readFields leaves readPos after the bar, and that becomes the start of the next
                // bar.
                position = points[j].readPos;
            }
            pointCount = points.length;
        } else {
            // A positive flag means the first new bar takes the slot of the last old bar instead
            // of following it.
            byte minus_flag = ByteUtil.byteAtOrZero(data, position);
            position++;
            // Requires points from an earlier full parse. With a count of 0, the series and
            // addedCount stay as they were.
            if (count != 0) {
                MediaInfo[] newMediaInfo = new MediaInfo[count];
                for (int i = 0; i < count; i++) {
                    newMediaInfo[i] = new MediaInfo();
                    newMediaInfo[i].setTypeCode(decimalDigits);
                    newMediaInfo[i].readFields(data, position, payload);
                    if (i != 0) {
                        // Update bars are delta-decoded the same way, starting from the first new
                        // bar.
                        newMediaInfo[i].time += newMediaInfo[i - 1].time;
                        newMediaInfo[i].open += newMediaInfo[i - 1].open;
                        newMediaInfo[i].high += newMediaInfo[i - 1].high;
                        newMediaInfo[i].low += newMediaInfo[i - 1].low;
                        newMediaInfo[i].close += newMediaInfo[i - 1].close;
                        newMediaInfo[i].amount += newMediaInfo[i - 1].amount;
                        newMediaInfo[i].turnoverRate += newMediaInfo[i - 1].turnoverRate;
                        newMediaInfo[i].volume += newMediaInfo[i - 1].volume;
                        newMediaInfo[i].prevClose += newMediaInfo[i - 1].prevClose;
                    }
                    position = newMediaInfo[i].readPos;

                    // A new bar whose time equals an old bar's replaces that old bar in place, at
                    // the first match.
                    for (int k = 0; k < points.length; k++) {
                        if (points[k].time == newMediaInfo[i].time) {
                            //沿用旧点已计算的值
                            newMediaInfo[i].ma5 = points[k].ma5;
                            newMediaInfo[i].ma10 = points[k].ma10;
                            newMediaInfo[i].ma20 = points[k].ma20;

                            points[k] = newMediaInfo[i];
                            break;
                        }
                    }
                }
                if (minus_flag > 0) {
                    if (count > 0) {
                        //新点从旧数组的最后一个位置开始覆盖
                        addedCount = count - 1;
                        MediaInfo[] nty = points;
                        // With 100 old bars and a count of 3, the array grows to 102 and the new
                        // bars go to slots 99, 100 and 101, so addedCount is 2.
                        points = new MediaInfo[nty.length + count - 1];
                        for (int m = 0; m < nty.length; m++) {
                            points[m] = nty[m];
                        }
                        int k = 0;
                        for (int m = nty.length - 1; m < points.length; m++) {
                            points[m] = newMediaInfo[k];
                            k++;
                        }
                    }
                } else {
                    if (count > 0) {
                        addedCount = count;
                        MediaInfo[] nty = points;
                        // Without the flag, 100 old bars and 3 new ones give 103 slots, with the
                        // new bars in slots 100 to 102.
                        points = new MediaInfo[nty.length + count];
                        for (int m = 0; m < nty.length; m++) {
                            points[m] = nty[m];
                        }
                        int k = 0;
                        for (int m = nty.length; m < points.length; m++) {
                            points[m] = newMediaInfo[k];
                            k++;
                        }
                    }
                }
                // count now holds the length of the updated series.
                count = (short) points.length;
            }
        }

        // Stays empty unless a full block carries integer-field streams, so a type 2 update merges
        // only points.
        MediaInfo[] intFields = new MediaInfo[0];
        if (packType != 2) {
            // The stream count is read as a signed byte, so a value of 0 or below skips the
            // streams.
            int nIntField = ByteUtil.byteAtOrZero(data, position);
            position++;
            if (nIntField <= 0) {
                //没有整型字段，直接进入合并
            } else {
                long[] varLongField = null;
                int[] width = null;
                int[] height = null;
                int[] depth = null;
                int[] format = null;
                int[] colorSpace = null;
                long[] duration = null;
                long[] timestamp = null;
                int[] frameCount = null;
                int[] rate = null;

                // Longest stream length seen so far; it sizes intFields.
                byte nReadPos = 0;
                for (int i = 0; i < nIntField; i++) {
                    try {
                        // Each stream is a tag byte, a length byte and that many varints, each a
                        // delta from the value before it.
                        byte istream = ByteUtil.byteAtOrZero(data, position);
                        position++;
                        int tempLen = ByteUtil.byteAtOrZero(data, position);
                        if (nReadPos < tempLen) {//找出里面用到最大长度的
                            nReadPos = (byte) tempLen;
                        }
                        position++;

                        // Tags fill bar fields as follows: 0x01 time, 0x02 open, 0x03 high, 0x04
                        // low, 0x05 close, 0x06 volume, 0x07 amount, 0x08 turnoverRate, 0x0a
                        // prevClose.
                        switch (istream) {
                            case 0x01:
                                width = new int[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    width[j] = readIntVarint(data);
                                    if (j != 0) {
                                        width[j] += width[j - 1];
                                    }
                                }
                                break;
                            case 0x02:
                                height = new int[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    height[j] = readIntVarint(data);
                                    if (j != 0) {
                                        height[j] += height[j - 1];
                                    }
                                }
                                break;
                            case 0x03:
                                zeroOffset = tempLen;
                                depth = new int[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    depth[j] = readIntVarint(data);
                                    if (j != 0) {
                                        depth[j] += depth[j - 1];
                                    }
                                }
                                break;
                            case 0x04:
                                format = new int[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    format[j] = readIntVarint(data);
                                    if (j != 0) {
                                        format[j] += format[j - 1];
                                    }
                                }
                                break;
                            case 0x05:
                                colorSpace = new int[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    colorSpace[j] = readIntVarint(data);
                                    if (j != 0) {
                                        colorSpace[j] += colorSpace[j - 1];
                                    }
                                }
                                break;
                            case 0x06:
                                varLongField = new long[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    varLongField[j] = readLongVarint(data);
                                    if (j != 0) {
                                        varLongField[j] += varLongField[j - 1];
                                    }
                                }
                                break;
                            case 0x07:
                                duration = new long[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    duration[j] = readLongVarint(data);
                                    if (j != 0) {
                                        duration[j] += duration[j - 1];
                                    }
                                }
                                break;
                            case 0x08:
                                frameCount = new int[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    frameCount[j] = readIntVarint(data);
                                    if (j != 0) {
                                        frameCount[j] += frameCount[j - 1];
                                    }
                                }
                                break;
                            case 0x0a:
                                rate = new int[tempLen];
                                for (int j = 0; j < tempLen; j++) {
                                    rate[j] = readIntVarint(data);
                                    if (j != 0) {
                                        rate[j] += rate[j - 1];
                                    }
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }

                //计算所有的值，各字段靠后对齐
                intFields = new MediaInfo[nReadPos];
                if (width != null) {
                    // Right alignment: with nReadPos 4, a 2-value close stream fills slots 2 and 3
                    // and leaves close at 0 in slots 0 and 1. A slot gets a MediaInfo the first
                    // time any stream reaches it.
                    int offset = nReadPos - width.length;
                    for (int nOu = 0; nOu < width.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].time = width[nOu];
                    }
                }

                if (height != null) {
                    int offset = nReadPos - height.length;
                    for (int nOu = 0; nOu < height.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].open = height[nOu];
                    }
                }

                if (depth != null) {
                    int offset = nReadPos - depth.length;
                    for (int nOu = 0; nOu < depth.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].high = depth[nOu];
                    }
                }
                if (format != null) {
                    int offset = nReadPos - format.length;
                    for (int nOu = 0; nOu < format.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].low = format[nOu];
                    }
                }
                if (colorSpace != null) {
                    int offset = nReadPos - colorSpace.length;
                    for (int nOu = 0; nOu < colorSpace.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].close = colorSpace[nOu];
                    }
                }
                if (varLongField != null) {
                    int offset = nReadPos - varLongField.length;
                    for (int nOu = 0; nOu < varLongField.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].volume = varLongField[nOu];
                    }
                }
                if (duration != null) {
                    int offset = nReadPos - duration.length;
                    for (int nOu = 0; nOu < duration.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].amount = duration[nOu];
                    }
                }
                if (frameCount != null) {
                    int offset = nReadPos - frameCount.length;
                    for (int nOu = 0; nOu < frameCount.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].turnoverRate = frameCount[nOu];
                    }
                }
                if (rate != null) {
                    int offset = nReadPos - rate.length;
                    for (int nOu = 0; nOu < rate.length; nOu++) {
                        if (intFields[nOu + offset] == null) {
                            intFields[nOu + offset] = new MediaInfo();
                        }
                        intFields[nOu + offset].prevClose = rate[nOu];
                    }
                }
            }
        }

        //合并所有的数据。
        MediaInfo[] mediaInfo = new MediaInfo[points.length + intFields.length];
        for (int i = 0; i < mediaInfo.length; i++) {
            // Averages are computed only for bars from points; integer-field bars keep their
            // defaults but feed the sums of later bars.
            if (i < intFields.length) {
                mediaInfo[i] = intFields[i];
            } else {
                mediaInfo[i] = points[i - intFields.length];
                //length不够也计算不了

                if (mediaInfo.length < 5) {
                    mediaInfo[i].bitrate = 0;
                } else {
                    // bitrate is the 5-bar average of amount, and sizeBytes below is the 10-bar
                    // average.
                    mediaInfo[i].bitrate = rollingAverageLong(mediaInfo, i, 5);//最近5个点的均值
                }

                // A series shorter than the window gets 0. Otherwise the averaging helper gives -1
                // to bars before the first full window, so in a 30-bar series ma5 is -1 at index 3
                // and a real average from index 4 on.
                if (mediaInfo.length < shortWindow) {
                    mediaInfo[i].ma5 = 0;
                } else {
                    mediaInfo[i].ma5 = rollingAverage(mediaInfo, i, shortWindow);//最近5个点的均值
                }

                if (mediaInfo.length < mediumWindow) {
                    mediaInfo[i].ma10 = 0;
                } else {
                    mediaInfo[i].ma10 = rollingAverage(mediaInfo, i, mediumWindow);//最近10个点的均值
                }

                if (mediaInfo.length < 10) {
                    mediaInfo[i].sizeBytes = 0;
                } else {
                    mediaInfo[i].sizeBytes = rollingAverageLong(mediaInfo, i, 10);//最近10个点的均值
                }

                if (mediaInfo.length < longWindow) {
                    mediaInfo[i].ma20 = 0;
                } else {
                    mediaInfo[i].ma20 = rollingAverage(mediaInfo, i, longWindow);//最近20个点的均值
                }
            }
        }
        // The merged array replaces points, so the next update's time matching also sees the
        // integer-field bars.
        points = mediaInfo;
    }

}
