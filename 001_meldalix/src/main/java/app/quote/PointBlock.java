/*
 * Decodes a block of minute points into a fixed array of MAX_POINTS slots. Pack type 2 has no
 * header and writes its points at startIndex into the array left by earlier parses, filling any
 * gap. Other types read a FileHeader and a base price and rebuild the array from slot 0. Within a
 * block the first point is absolute and each later one is a delta from the point before it.
 * pointCount, points and precision carry over between calls, and so does startIndex when complete
 * is set.
 */
package app.quote;

import app.util.ByteUtil;

/**
 * 期货实时行情数据包含的多个分钟点
 *
 */
public final class PointBlock {
    public long startTime;
    public long endTime;
    public int pointCount;//该Block中数据点的个数
    public DataPoint[] points;
    public byte[] payload;
    public float basePrice;
    /**
     * Copied into capacity once per instance, so changing it affects only blocks built afterwards.
     */
    public static int MAX_POINTS = 272; //分钟点个数
    public FileHeader cursor = new FileHeader();
    /**
     * When set, startIndex is not read from the stream and keeps its earlier value, which is 0 at
     * first; call markComplete before parse for streams that lack it.
     */
    private boolean complete = false;
    private final int capacity = MAX_POINTS;
    private short count;
    private short startIndex = 0;
    private byte packType;
    private float precision = 1.0f;
    private int position = 0;
    private byte payloadSize;

    public PointBlock() {
        this.complete = false;
        points = new DataPoint[capacity];
        pointCount = 0;
    }

    public final void markComplete() {
        this.complete = true;
    }

    public final void setPackType(byte nType) {
        packType = nType;
    }

    public final void parse(byte[] data, int startPos) {
        try {
            position = startPos;
            if (packType != 2) {
                cursor.parse(data, this.position);
                //精度为10的幂
                precision = (int) Math.pow(10, cursor.patchVersion); // the header's decimals
                this.position += cursor.size;
                basePrice = (float) ByteUtil.readIntAt(data, this.position)
                        / precision;
                this.position += 4;
            }

            startTime = ByteUtil.readLongAt(data, this.position);
            this.position += 8;
            endTime = ByteUtil.readLongAt(data, this.position);
            this.position += 8;
            if (!complete) {
                startIndex = ByteUtil.readShortAt(data, this.position);
                this.position += 2;
            }
            count = ByteUtil.readShortAt(data, this.position);
            this.position += 2;

            payloadSize = ByteUtil.byteAtOrZero(data, this.position);
            this.position++;
            // Masked to an unsigned length of up to 255 tags; these bytes are the tag list that
            // each DataPoint parses.
            payload = new byte[payloadSize & 0xFF];

            for (int ix_payloadsize = 0; ix_payloadsize < payload.length; ix_payloadsize++) {
                payload[ix_payloadsize] = ByteUtil.byteAtOrZero(data, this.position);
                this.position++;
            }
            if (packType == 2) {
                if (count <= 0) {
                    return;
                }
                if (startIndex < 0 || startIndex >= capacity) {
                    return;
                }
                // Clipped so the block fits: with capacity 272 and startIndex 270, a count of 5
                // becomes 2.
                if (count > capacity - startIndex) {
                    count = (short) (capacity - startIndex);
                }

                for (int i = 0; i < count; i++) {
                    int k = 0;
                    try {
                        // Runs only for the first point. With pointCount 3 and startIndex 6 it
                        // fills slots 5, 4 and 3 with copies of slot 2 at zero volume. If there is
                        // no earlier point to copy, the catch logs the indices and the gap stays
                        // empty.
                        while (i == 0 && startIndex - k > pointCount) {
                            //对内容进行前向填充
                            points[startIndex - k - 1] = points[pointCount - 1].copy();
                            points[startIndex - k - 1].volume = 0;
                            k++;
                        }
                    } catch (Exception e) {
                        System.out.println("startIndex:" + startIndex + "  k:" + k + "  minPointsLen:" + pointCount);
                    }
                    points[startIndex + i] = new DataPoint();
                    points[startIndex + i].scale = precision;
                    points[startIndex + i].parse(data, position, payload);
                    if (i != 0) {
                        // Rounding snaps the running price to the 1/precision grid: at precision
                        // 100, 12.34 plus a delta of 0.01 is stored as 1235 / 100.
                        points[startIndex + i].price = Math.round((points[startIndex + i].price
                                + points[startIndex + i - 1].price) * precision) / precision;
                        points[startIndex + i].volume += points[startIndex + i - 1].volume;
                        points[startIndex + i].avgPrice += points[startIndex + i - 1].avgPrice;
                        points[startIndex + i].indexValue += points[startIndex + i - 1].indexValue;
                        points[startIndex + i].sellAmount += points[startIndex + i - 1].sellAmount;
                        points[startIndex + i].buyAmount += points[startIndex + i - 1].buyAmount;
                        points[startIndex + i].openInterest += points[startIndex + i - 1].openInterest;
                    }
                    // Each DataPoint leaves its position after the bytes it read, and that is
                    // where the next point starts.
                    position = points[startIndex + i].position;
                }
                // Slots past startIndex + count keep older points but fall outside pointCount.
                pointCount = startIndex + count;
            } else {
                if (count > capacity) {
                    count = (short) capacity;
                }
                for (int i = 0; i < count; i++) {
                    points[i] = new DataPoint();
                    points[i].scale = precision;
                    //DataPoint 解析后自己维护读取位置
                    points[i].parse(data, position, payload);
                    if (i != 0) {
                        points[i].price = Math.round((points[i].price
                                + points[i - 1].price) * precision) / precision;
                        points[i].volume += points[i - 1].volume;
                        points[i].avgPrice += points[i - 1].avgPrice;
                        points[i].indexValue += points[i - 1].indexValue;
                        points[i].sellAmount += points[i - 1].sellAmount;
                        points[i].buyAmount += points[i - 1].buyAmount;
                        points[i].openInterest += points[i - 1].openInterest;
                    }
                    position = points[i].position;
                }
                pointCount = count;
            }
        } catch (Exception ex) {
            System.out.println("m_nPackType:" + packType + "  len:" + data.length + "  nStartPos:" + position);
            // The offset reached is logged and rethrown along with the cause.
            throw new IllegalStateException("minute block parse failed at " + position, ex);
        }
    }
}
