/*
 * Decodes an index record whose tag list picks, in order, either a variable-length value or one of
 * two 3-byte packed decimals. offset moves past each value and ends at the end of the record.
 */
package app.quote;

import app.util.ByteUtil;

/**
 * 期货指数行情数据
 *
 */
public final class IndexRecord {
    public long variableValue;
    public long longValue;
    public long shortValue;
    private byte packType;

    public int offset;

    /**
     * Big-endian varint: each byte gives 7 bits, the high bit 0x80 marks the last byte, and 0x40
     * in the first byte is the sign, so ones are shifted in. For example, 0x85 gives 5, 0x01 0x82
     * gives 130 and 0xC1 gives -63. If an exception occurs, offset is not advanced and the partial
     * value is returned.
     */
    private long readVarint(byte[] data) {
        //data 里面的读出来是无符号的，而java里面是有符号的，需要注意
        int nPos = 0;
        byte k;
        long n = 0;
        try {
            do {
                k = data[offset + nPos];
                if (nPos == 0 && (k & 0x40) != 0)   //负数，将高位都补1
                    n = 0xffffffffffffffffL;
                nPos++;
                n = (n << 7) | (long) (k & 0x7F);
            }
            while ((k & 0x80) == 0); //最高位为1时结束
            offset += nPos;
        } catch (Exception e) {
        }
        return n;
    }

    public final void setPackType(byte nType) {
        this.packType = nType;
    }

    public final void parse(byte[] data, int startPos, Object infoField) {
        byte[] m_infoField = (byte[]) infoField;
        this.offset = startPos;

        try {
            for (int i = 0; i < m_infoField.length; i++) {
                switch (m_infoField[i]) {
                    case 0x7F: //变长
                        variableValue = readVarint(data);
                        break;
                    case 0x6D:
                        longValue = ByteUtil
                                .readDecimalPacked(data, offset);
                        // readDecimalPacked takes the offset rather than moving it, so the 3 bytes
                        // are skipped here.
                        offset += 3;
                        break;
                    case 0x67:
                        shortValue = ByteUtil.readDecimalPacked(
                                data, offset);
                        offset += 3;
                        break;
                }
            }
        } catch (Exception e) {
            // Fields decoded before a failure keep their values.
            e.printStackTrace();
        }
    }
}
