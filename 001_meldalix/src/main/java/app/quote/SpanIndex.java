package app.quote;

import app.util.ByteUtil;

public final class SpanIndex {

    public FileHeader cursor = new FileHeader();
    private short spanCount;
    public CountedStamp[] spans;
    private int offset = 0;

    public SpanIndex() {
        cursor = new FileHeader();
        offset = 0;
    }

    public final void parse(byte[] buffer, int pos) {
        this.offset = pos;
        this.cursor.parse(buffer, this.offset);

        // FileHeader 占 33 个字节
        this.offset += 33;

        this.spanCount = ByteUtil.readShortAt(buffer, this.offset);
        this.offset += 2;

        // Each span is 8 bytes, label (the date) then value as ints. Dividing instead of multiplying avoids
        // overflow. Example: 20 bytes left allow at most 2 spans.
        if (this.spanCount < 0
                || this.spanCount > Math.max(0, buffer.length - this.offset) / 8) {
            throw new IllegalArgumentException("count out of range: " + this.spanCount);
        }

        this.spans = new CountedStamp[this.spanCount];

        for (int j = 0; j < this.spanCount; j++) {
            byte[] buffer1 = ByteUtil.copyRange(buffer, this.offset, 8);
            this.spans[j] = new CountedStamp();

            CountedStamp span = this.spans[j];

            span.label = ByteUtil.readIntAt(buffer1, 0);
            span.value = ByteUtil.readIntAt(buffer1, 4);

            // 跨过8个字节
            this.offset += 8;
        }
    }

}
