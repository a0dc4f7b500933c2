/*
 * Decompresses a gzip byte array in memory with a self-contained DEFLATE decoder. inflate checks
 * the gzip header and skips the optional header fields. It sizes the output from the length stored
 * in the last four bytes, then decodes stored, fixed-Huffman and dynamic-Huffman blocks until the
 * final-block bit. readBits and decodeSymbol share the cursor fields, reading bits
 * least-significant first, and buildHuffmanTable turns code lengths into the packed tree that
 * decodeSymbol walks. Each call resets the cursor, so one instance decodes one array at a time.
 * Non-gzip input comes back unchanged, and any failure inside inflate yields null.
 */
package app.util;

import java.io.IOException;
import java.util.Arrays;

public final class GzipInflater {
	// Deflate cannot expand its input by more than this factor.
	private static final int MAX_DEFLATE_RATIO = 1032;
	/**
	 * Indexed by length symbol minus 257: extra bits read after the symbol and added to
	 * lengthBase. Example: symbol 266 is index 9, base 13 with 1 extra bit, giving length 13 or
	 * 14.
	 */
	private static final int[] lengthExtraBits;
    private static final int[] lengthBase;
    /**
     * Indexed by distance symbol: distBase is the smallest distance and distExtraBits how many
     * following bits are added. Example: symbol 6 is 9 plus 2 bits, covering 9 to 12.
     */
    private static final int[] distExtraBits;
    private static final int[] distBase;
    /**
     * Order in which a dynamic block header lists the 19 code-length code lengths; the entry left
     * at 0 stands for symbol 0.
     */
    private static final int[] codeLengthOrder;

	static {
        int[] let = new int[31];
        let[8] = 1;
        let[9] = 1;
        let[10] = 1;
        let[11] = 1;
        let[12] = 2;
        let[13] = 2;
        let[14] = 2;
        let[15] = 2;
        let[16] = 3;
        let[17] = 3;
        let[18] = 3;
        let[19] = 3;
        let[20] = 4;
        let[21] = 4;
        let[22] = 4;
        let[23] = 4;
        let[24] = 5;
        let[25] = 5;
        let[26] = 5;
        let[27] = 5;
        let[29] = 99;
        let[30] = 99;
		lengthExtraBits = let;
        int[] lbt = new int[31];
        lbt[0] = 3;
        lbt[1] = 4;
        lbt[2] = 5;
        lbt[3] = 6;
        lbt[4] = 7;
        lbt[5] = 8;
        lbt[6] = 9;
        lbt[7] = 10;
        lbt[8] = 11;
        lbt[9] = 13;
        lbt[10] = 15;
        lbt[11] = 17;
        lbt[12] = 19;
        lbt[13] = 23;
        lbt[14] = 27;
        lbt[15] = 31;
        lbt[16] = 35;
        lbt[17] = 43;
        lbt[18] = 51;
        lbt[19] = 59;
        lbt[20] = 67;
        lbt[21] = 83;
        lbt[22] = 99;
        lbt[23] = 115;
        lbt[24] = 131;
        lbt[25] = 163;
        lbt[26] = 195;
        lbt[27] = 227;
        lbt[28] = 258;
		lengthBase = lbt;
        int[] dExb = new int[30];
        dExb[4] = 1;
        dExb[5] = 1;
        dExb[6] = 2;
        dExb[7] = 2;
        dExb[8] = 3;
        dExb[9] = 3;
        dExb[10] = 4;
        dExb[11] = 4;
        dExb[12] = 5;
        dExb[13] = 5;
        dExb[14] = 6;
        dExb[15] = 6;
        dExb[16] = 7;
        dExb[17] = 7;
        dExb[18] = 8;
        dExb[19] = 8;
        dExb[20] = 9;
        dExb[21] = 9;
        dExb[22] = 10;
        dExb[23] = 10;
        dExb[24] = 11;
        dExb[25] = 11;
        dExb[26] = 12;
        dExb[27] = 12;
        dExb[28] = 13;
        dExb[29] = 13;
		distExtraBits = dExb;
		distBase = new int[] { 1, 2, 3, 4, 5, 7, 9, 13, 17, 25, 33, 49, 65, 97, 129, 193, 257, 385, 513, 769, 1025, 1537, 2049, 3073, 4097, 6145, 8193, 12289, 16385, 24577 };
        int[] clo = new int[19];
        clo[0] = 16;
        clo[1] = 17;
        clo[2] = 18;
        clo[4] = 8;
        clo[5] = 7;
        clo[6] = 9;
        clo[7] = 6;
        clo[8] = 10;
        clo[9] = 5;
        clo[10] = 11;
        clo[11] = 4;
        clo[12] = 12;
        clo[13] = 3;
        clo[14] = 13;
        clo[15] = 2;
        clo[16] = 14;
        clo[17] = 1;
        clo[18] = 15;
        codeLengthOrder = clo;
    }
	
	/**
	 * Index of the next input byte not yet loaded into bitBuffer.
	 */
	private int inPos;
    /**
     * bitBuffer holds the byte currently being read, and bitCount how many of its low bits are
     * already used; 0 means the next read loads a fresh byte.
     */
    private int bitBuffer;
    private int bitCount;

    /**
     * Returns the next n bits least-significant first, as DEFLATE packs them. Example: with
     * bitCount 5 and n 6, the top 3 bits of the buffered byte become result bits 0 to 2. The next
     * byte is loaded and shifted left by 3, bitCount becomes 3, and the result is masked to 6
     * bits. Reading past the end throws ArrayIndexOutOfBoundsException.
     */
    private int readBits(final byte[] in, final int n) {
        int result;
        if (bitCount == 0) {
            result = (in[(inPos++)] & 0xFF);
            bitBuffer = result;
        }
        else {
            result = bitBuffer >> bitCount;
        }
        int shift;
        for (shift = 8 - bitCount; shift < n; shift += 8) {
            result |= (bitBuffer = (in[(inPos++)] & 0xFF)) << shift;
        }
        // Precedence makes this (bitCount + n) & 7, the number of bits used in the byte now in
        // bitBuffer.
        bitCount = (bitCount + n & 0x7);
        return result & (1 << n) - 1;
    }
    
    /**
     * Walks the tree one input bit at a time from the root entry, taking the high-half child on 0
     * and the low-half child on 1. It stops at an entry with the sign bit set and returns that
     * leaf's symbol from the low 16 bits. Bits arrive in the order buildHuffmanTable inserted
     * them, most significant code bit first.
     */
    private int decodeSymbol(final byte[] in, final int[] tree) {
        int n = tree[0];
        while (n >= 0) {
            if (bitCount == 0) {
                bitBuffer = (in[(inPos++)] & 0xFF);
            }
            if ((bitBuffer & 1 << bitCount) == 0x0) {
                n = tree[n >> 16];
            }
            else {
                n = tree[n & 0xFFFF];
            }
            bitCount = (bitCount + 1 & 0x7);
        }
        return n & 0xFFFF;
    }
    
    /**
     * Decodes n code lengths: symbols 0 to 15 are lengths, 16 repeats the previous length 3 to 6
     * times, 17 writes 3 to 10 zeros and 18 writes 11 to 138 zeros. Example: 18 followed by the
     * 7-bit value 5 writes 16 zeros. A run past n throws, which inflate turns into null.
     */
    private byte[] readCodeLengths(final byte[] in, final int[] codeLengthTree, final int n) {
        byte[] codeLengths = new byte[n];
        byte value = 0;
        int i = 0;
        while (i < n) {
            int s = decodeSymbol(in, codeLengthTree);
            if (s >= 16) {
                int repeat;
                if (s == 16) {
                    repeat = readBits(in, 2) + 3;
                }
                else {
                    if (s == 17) {
                        repeat = readBits(in, 3) + 3;
                    }
                    else {
                        repeat = readBits(in, 7) + 11;
                    }
                    // Only 17 and 18 reset value, so a later 16 repeats zero.
                    value = 0;
                }
                while (repeat-- > 0) {
                    codeLengths[i++] = value;
                }
                continue;
            }
            codeLengths[i++] = (value = (byte)s);
        }
        return codeLengths;
    }
    
    // Each node keeps the 0-branch in the high 16 bits and the 1-branch in the low 16 bits; leaves are negative.
    private static int[] buildHuffmanTable(final byte[] codeLengths, final int n) {
        // Builds canonical codes: counts per length, then the first code of each length as
        // (previous first code + previous count) << 1. Example: lengths 2, 1, 3, 3 for symbols 0
        // to 3 give codes 10, 0, 110 and 111. n is the highest symbol index, inclusive, and
        // lengths must lie in 0 to 16.
        int[] codeLengthCounts = new int[17];
        for (int i = 0; i < codeLengths.length; ++i) {
            ++codeLengthCounts[codeLengths[i]];
        }
        // Unused symbols have length 0 and must not take code space.
        codeLengthCounts[0] = 0;
        int[] nextCode = new int[17];
        int code = 0;
        for (int j = 1; j <= 16; ++j) {
            code = (code + codeLengthCounts[j - 1]) << 1;
            nextCode[j] = code;
        }
        // Room for the internal nodes and leaves of up to n+1 symbols; entry 0 is the root.
        final int[] tree = new int[(n << 1) + 16];
        int nextNode = 1;
        for (int symbol = 0; symbol <= n; ++symbol) {
            byte len = codeLengths[symbol];
            if (len == 0) {
                continue;
            }
            final int symbolCode = nextCode[len]++;
            int node = 0;
            // Code bits are inserted from the top, creating nodes on demand; a child index of 0
            // means empty, since the root is never a child.
            for (int bit = len - 1; bit >= 0; --bit) {
                if ((1 << bit & symbolCode) == 0x0) {
                    int child = tree[node] >> 16;
                    if (child == 0) {
                        tree[node] |= nextNode << 16;
                        node = nextNode++;
                    }
                    else {
                        node = child;
                    }
                }
                else {
                    int child = tree[node] & 0xFFFF;
                    if (child == 0) {
                        tree[node] |= nextNode;
                        node = nextNode++;
                    }
                    else {
                        node = child;
                    }
                }
            }
            // The sign bit marks a leaf and ends the loop in decodeSymbol.
            tree[node] = Integer.MIN_VALUE | symbol;
        }
        return tree;
    }
    
    public final byte[] inflate(final byte[] in) {
        // Input shorter than three bytes, or without the gzip magic and method 8, is returned as
        // the same array, undecoded.
        if (in.length < 3 || !isGzipHeader(in)) {
            return in;
        }
        try {
            this.bitCount = 0;
            this.bitBuffer = 0;
            this.inPos = 0;
            // The first two bytes, read least-significant first, must give 35615, and the method
            // byte must be 8 (deflate).
            if (readBits(in, 16) != 35615 || readBits(in, 8) != 8) {
                throw new IOException("Invalid GZIP format");
            }
            final int flags = readBits(in, 8);
            // Skips the 4-byte modification time, the extra-flags byte and the OS byte.
            this.inPos += 6;
            // Optional fields follow in gzip order: an extra field with a 16-bit length, a
            // zero-terminated name, a zero-terminated comment, then a 2-byte header CRC.
            if ((flags & 0x4) != 0x0) {
                this.inPos += readBits(in, 16);
            }
            if ((flags & 0x8) != 0x0) {
                while (in[this.inPos++] != 0x0) {}
            }
            if ((flags & 0x10) != 0x0) {
                while (in[this.inPos++] != 0x0) {}
            }
            if ((flags & 0x2) != 0x0) {
                this.inPos += 2;
            }
            // Every header read is whole bytes, so bitCount is 0 and inPos can be moved directly;
            // n saves where the compressed data starts.
            int n = this.inPos;
            this.inPos = in.length - 4;
            // The trailer ends with the uncompressed size as a little-endian 32-bit value; a value
            // with the top bit set reads as negative and is rejected.
            final int outSize = readBits(in, 16) | readBits(in, 16) << 16;
            // Example: a 1000-byte input allows at most 1,032,000 output bytes; the long cast
            // keeps the product from overflowing int.
            if (outSize < 0 || outSize > (long) in.length * MAX_DEFLATE_RATIO) {
                throw new IOException("Invalid GZIP size");
            }
            byte[] out = new byte[outSize];
            this.inPos = n;
            int outPos = 0;
            int i;
            do {
                // Each block starts with the final-block bit and a 2-bit type; the loop ends after
                // a block whose final bit is 1.
                i = readBits(in, 1);
                switch (readBits(in, 2)) {
                    case 0: {
                        // Stored blocks start on a byte boundary, so the rest of the current byte
                        // is dropped; the 16-bit complement of the length that follows is skipped.
                        this.bitCount = 0;
                        final int len = readBits(in, 16);
                        readBits(in, 16);
                        // Rejects a length that would read past the input or write past the
                        // output.
                        if (len > in.length - this.inPos || len > out.length - outPos) {
                            throw new IOException("Invalid stored block length");
                        }
                        System.arraycopy(in, this.inPos, out, outPos, len);
                        this.inPos += len;
                        outPos += len;
                        break;
                    }
                    case 2: {
                        // The dynamic header gives 257 to 288 literal/length codes, 1 to 32
                        // distance codes and 4 to 19 three-bit code-length code lengths.
                        final int hlit = readBits(in, 5) + 257;
                        final int hdist = readBits(in, 5) + 1;
                        final int hclen = readBits(in, 4) + 4;
                        final byte[] codeLengthCodeLengths = new byte[19];
                        for (n = 0; n < hclen; ++n) {
                            codeLengthCodeLengths[codeLengthOrder[n]] = (byte)readBits(in, 3);
                        }
                        final int[] codeLengthTree = buildHuffmanTable(codeLengthCodeLengths, 18);
                        // Literal and distance lengths are decoded as one sequence, so a repeat
                        // run may cross from one part into the other before they are split.
                        final byte[] allLengths = readCodeLengths(in, codeLengthTree, hlit + hdist);
                        final int[] literalLengthTree = buildHuffmanTable(Arrays.copyOf(allLengths, hlit), hlit - 1);
                        final int[] distanceTree = buildHuffmanTable(Arrays.copyOfRange(allLengths, hlit, hlit + hdist), hdist - 1);
                        // Symbol 256 ends the block; lower symbols are literal bytes, higher ones
                        // start a length/distance pair.
                        for (int sym = decodeSymbol(in, literalLengthTree); sym != 256; sym = decodeSymbol(in, literalLengthTree)) {
                            if (sym > 256) {
                                sym -= 257;
                                int length = GzipInflater.lengthBase[sym];
                                final int lengthbits = GzipInflater.lengthExtraBits[sym];
                                if (lengthbits > 0) {
                                    length += readBits(in, lengthbits);
                                }
                                sym = decodeSymbol(in, distanceTree);
                                int dist = GzipInflater.distBase[sym];
                                final int distbits = GzipInflater.distExtraBits[sym];
                                if (distbits > 0) {
                                    dist += readBits(in, distbits);
                                }
                                // A distance reaching before the output start, or a length past
                                // the output size, is rejected before copying.
                                if (dist > outPos || length > out.length - outPos) {
                                    throw new IOException("Invalid distance");
                                }
                                final int nn = outPos - dist;
                                // Overlapping matches are copied in chunks: each copy doubles the
                                // repeated span behind outPos, so the chunk size doubles and
                                // source and destination never overlap. Example: dist 1 and length
                                // 5 copy 1, then 2, then the last 2 bytes.
                                while (dist < length) {
                                    System.arraycopy(out, nn, out, outPos, dist);
                                    outPos += dist;
                                    length -= dist;
                                    dist <<= 1;
                                }
                                System.arraycopy(out, nn, out, outPos, length);
                                outPos += length;
                            }
                            else {
                                out[outPos++] = (byte)sym;
                            }
                        }
                        break;
                    }
                    // Type 1 and any other type value use the fixed codes.
                    case 1:
                    default: {
                        // Fixed literal/length code lengths: 8 bits for 0 to 143, 9 for 144 to
                        // 255, 7 for 256 to 279, 8 for 280 to 287.
                        final byte[] literalLengths = new byte[288];
                        int ii;
                        for (ii = 0; ii < 144; ++ii) {
                            literalLengths[ii] = 8;
                        }
                        for (ii = 144; ii < 256; ++ii) {
                            literalLengths[ii] = 9;
                        }
                        for (ii = 256; ii < 280; ++ii) {
                            literalLengths[ii] = 7;
                        }
                        for (ii = 280; ii < 288; ++ii) {
                            literalLengths[ii] = 8;
                        }
                        final int[] fixedLiteralTree = buildHuffmanTable(literalLengths, 287);
                        // Fixed distance codes are 5 bits each for all 32 symbols.
                        final byte[] distanceLengths = new byte[32];
                        for (ii = 0; ii < distanceLengths.length; ++ii) {
                            distanceLengths[ii] = 5;
                        }
                        final int[] fixedDistanceTree = buildHuffmanTable(distanceLengths, 31);
                        // Same symbol handling as the dynamic branch, using the fixed trees.
                        for (int sym = decodeSymbol(in, fixedLiteralTree); sym != 256; sym = decodeSymbol(in, fixedLiteralTree)) {
                            if (sym > 256) {
                                sym -= 257;
                                int length = GzipInflater.lengthBase[sym];
                                final int lengthbits = GzipInflater.lengthExtraBits[sym];
                                if (lengthbits > 0) {
                                    length += readBits(in, lengthbits);
                                }
                                sym = decodeSymbol(in, fixedDistanceTree);
                                int dist = GzipInflater.distBase[sym];
                                final int distbits = GzipInflater.distExtraBits[sym];
                                if (distbits > 0) {
                                    dist += readBits(in, distbits);
                                }
                                if (dist > outPos || length > out.length - outPos) {
                                    throw new IOException("Invalid distance");
                                }
                                final int nn = outPos - dist;
                                while (dist < length) {
                                    System.arraycopy(out, nn, out, outPos, dist);
                                    outPos += dist;
                                    length -= dist;
                                    dist <<= 1;
                                }
                                System.arraycopy(out, nn, out, outPos, length);
                                outPos += length;
                            }
                            else {
                                out[outPos++] = (byte)sym;
                            }
                        }
                        break;
                    }
                }
            } while (i == 0);
            // The returned array has the size read from the trailer.
            return out;
        }
        catch (Exception e) {
            // Any failure, including reads past the input, yields null.
            return null;
        }
    }

	public final boolean isGzipHeader(final byte[] in) {
        // Resets the cursor and checks only the first three bytes; it leaves inPos after them, so
        // inflate resets the cursor again before parsing.
        this.bitCount = 0;
        this.bitBuffer = 0;
        this.inPos = 0;
        return readBits(in, 16) == 35615 && readBits(in, 8) == 8;
    }
}
