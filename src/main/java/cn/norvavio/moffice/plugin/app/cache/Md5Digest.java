/*
 * Computes an MD5 digest incrementally. update() copies input into a 64-byte buffer and runs
 * processBlock() on each full block. finish() appends the padding and bit length, processes the
 * final block or blocks and writes the 16-byte result. The four RoundFunction fields supply the
 * mixing functions that applyRound combines with a message word, an added constant and a left
 * rotation. The chaining values, bit count and pending bytes are held in the instance, so update()
 * is called zero or more times and then finish() once. finish() zeroes that state, so each new
 * hash needs a fresh instance.
 */
package cn.norvavio.moffice.plugin.app.cache;

@SuppressWarnings("FieldCanBeLocal")
public final class Md5Digest {
    /**
     * Fourth-round function: b XOR (a OR NOT c), where applyRound passes its b, c and d as a, b
     * and c here.
     */
    private RoundFunction roundFour = new RoundFunction() {
        public final int apply(int a, int b, int c) {
            return (a | ~c) ^ b;
        }
    };
    /**
     * First-round function: it takes the bits of b where a is 1 and the bits of c where a is 0.
     */
    private RoundFunction roundOne = new RoundFunction() {
        public final int apply(int a, int b, int c) {
            return (a & (b ^ c)) ^ c;
        }
    };
    /**
     * Third-round function: the bitwise XOR parity of the three words.
     */
    private RoundFunction roundThree = new RoundFunction() {
        public final int apply(int a, int b, int c) {
            return a ^ b ^ c;
        }
    };
    /**
     * Second-round function: it takes the bits of a where c is 1 and the bits of b where c is 0.
     */
    private RoundFunction roundTwo = new RoundFunction() {
        public final int apply(int a, int b, int c) {
            return ((a ^ b) & c) ^ b;
        }
    };
    /**
     * Chaining values A to D. processBlock adds each block's result into them, and finish writes
     * them out as the digest.
     */
    int[] state = new int[4];
    /**
     * Despite its name, this counts message bits: update adds length << 3, so 10 bytes add 80.
     * finish stores the count as the trailing 64-bit length.
     */
    long byteCount = 0;
    /**
     * Holds the bytes of the current partial block. Between calls fewer than 64 bytes are pending,
     * starting at index 0.
     */
    byte[] buffer = new byte[64];
    int[] block = new int[16];


    /*
     * Sets the initial MD5 chaining values.
     */
    public Md5Digest() {
        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;
    }

    /**
     * Computes b + rotl(a + f(b,c,d) + x, s): the sum is shifted left by s and its top s bits are
     * wrapped back in with >>>. Java int overflow gives the required mod 2^32 arithmetic. x
     * already includes the step's additive constant. The function is evaluated twice, with the
     * same result both times.
     */
    private static int applyRound(RoundFunction round, int a, int b, int c, int d, int x, int s) {
        return (((((a) + (round.apply(b, c, d)) + (x)) << (s)) | (((a) + (round.apply(b, c, d)) + (x)) >>> (32 - (s)))) + (b));
    }

    /*
     * Decodes four bytes starting at input[offset] into a 32-bit word in little-endian byte order.
     */
    private static int readLittleEndianInt(byte[] input, int offset) {
        return (input[offset + 0] & 0xff) | ((input[offset + 1] & 0xff) << 8) | ((input[offset + 2] & 0xff) << 16) | ((input[offset + 3] & 0xff) << 24);
    }

    /**
     * Runs the 64 compression steps over the 64 bytes in buffer and mixes them into state. Callers
     * must fill the whole buffer first.
     */
    private void processBlock() {
        // Decodes the block into sixteen little-endian words: for example, bytes 01 00 00 00 give
        // word 1.
        int[] byteBlock = new int[16];
        for (int i = 0; i < 16; i++) {
            byteBlock[i] = readLittleEndianInt(buffer, i * 4);
        }
        // Works on copies so that the block's result can be added to the previous chaining values
        // at the end.
        int a = state[0];
        int b = state[1];
        int c = state[2];
        int d = state[3];
        // Round one: uses words 0 to 15 in order with rotations 7, 12, 17 and 22. The steps update
        // a, d, c and b in turn, and each word term includes a fixed additive constant.
        a = applyRound(roundOne, a, b, c, d, byteBlock[0] - 680876936, 7);
        d = applyRound(roundOne, d, a, b, c, byteBlock[1] - 389564586, 12);
        c = applyRound(roundOne, c, d, a, b, byteBlock[2] + 606105819, 17);
        b = applyRound(roundOne, b, c, d, a, byteBlock[3] - 1044525330, 22);
        a = applyRound(roundOne, a, b, c, d, byteBlock[4] - 176418897, 7);
        d = applyRound(roundOne, d, a, b, c, byteBlock[5] + 1200080426, 12);
        c = applyRound(roundOne, c, d, a, b, byteBlock[6] - 1473231341, 17);
        b = applyRound(roundOne, b, c, d, a, byteBlock[7] - 45705983, 22);
        a = applyRound(roundOne, a, b, c, d, byteBlock[8] + 1770035416, 7);
        d = applyRound(roundOne, d, a, b, c, byteBlock[9] - 1958414417, 12);
        c = applyRound(roundOne, c, d, a, b, byteBlock[10] + -42063, 17);
        b = applyRound(roundOne, b, c, d, a, byteBlock[11] - 1990404162, 22);
        a = applyRound(roundOne, a, b, c, d, byteBlock[12] + 1804603682, 7);
        d = applyRound(roundOne, d, a, b, c, byteBlock[13] - 40341101, 12);
        c = applyRound(roundOne, c, d, a, b, byteBlock[14] - 1502002290, 17);
        b = applyRound(roundOne, b, c, d, a, byteBlock[15] + 1236535329, 22);
        // Round two: uses word indices stepping by 5 mod 16 from 1 (1, 6, 11, 0, ...) with
        // rotations 5, 9, 14 and 20.
        a = applyRound(roundTwo, a, b, c, d, byteBlock[1] + -165796510, 5);
        d = applyRound(roundTwo, d, a, b, c, byteBlock[6] + -1069501632, 9);
        c = applyRound(roundTwo, c, d, a, b, byteBlock[11] + 643717713, 14);
        b = applyRound(roundTwo, b, c, d, a, byteBlock[0] - 373897302, 20);
        a = applyRound(roundTwo, a, b, c, d, byteBlock[5] - 701558691, 5);
        d = applyRound(roundTwo, d, a, b, c, byteBlock[10] + 38016083, 9);
        c = applyRound(roundTwo, c, d, a, b, byteBlock[15] + -660478335, 14);
        b = applyRound(roundTwo, b, c, d, a, byteBlock[4] - 405537848, 20);
        a = applyRound(roundTwo, a, b, c, d, byteBlock[9] + 568446438, 5);
        d = applyRound(roundTwo, d, a, b, c, byteBlock[14] + -1019803690, 9);
        c = applyRound(roundTwo, c, d, a, b, byteBlock[3] - 187363961, 14);
        b = applyRound(roundTwo, b, c, d, a, byteBlock[8] + 1163531501, 20);
        a = applyRound(roundTwo, a, b, c, d, byteBlock[13] + -1444681467, 5);
        d = applyRound(roundTwo, d, a, b, c, byteBlock[2] - 51403784, 9);
        c = applyRound(roundTwo, c, d, a, b, byteBlock[7] + 1735328473, 14);
        b = applyRound(roundTwo, b, c, d, a, byteBlock[12] - 1926607734, 20);
        // Round three: uses word indices stepping by 3 mod 16 from 5 (5, 8, 11, 14, 1, ...) with
        // rotations 4, 11, 16 and 23.
        a = applyRound(roundThree, a, b, c, d, byteBlock[5] - 378558, 4);
        d = applyRound(roundThree, d, a, b, c, byteBlock[8] - 2022574463, 11);
        c = applyRound(roundThree, c, d, a, b, byteBlock[11] + 1839030562, 16);
        b = applyRound(roundThree, b, c, d, a, byteBlock[14] - 35309556, 23);
        a = applyRound(roundThree, a, b, c, d, byteBlock[1] - 1530992060, 4);
        d = applyRound(roundThree, d, a, b, c, byteBlock[4] + 1272893353, 11);
        c = applyRound(roundThree, c, d, a, b, byteBlock[7] - 155497632, 16);
        b = applyRound(roundThree, b, c, d, a, byteBlock[10] - 1094730640, 23);
        a = applyRound(roundThree, a, b, c, d, byteBlock[13] + 681279174, 4);
        d = applyRound(roundThree, d, a, b, c, byteBlock[0] - 358537222, 11);
        c = applyRound(roundThree, c, d, a, b, byteBlock[3] - 722521979, 16);
        b = applyRound(roundThree, b, c, d, a, byteBlock[6] + 76029189, 23);
        a = applyRound(roundThree, a, b, c, d, byteBlock[9] - 640364487, 4);
        d = applyRound(roundThree, d, a, b, c, byteBlock[12] - 421815835, 11);
        c = applyRound(roundThree, c, d, a, b, byteBlock[15] + 530742520, 16);
        b = applyRound(roundThree, b, c, d, a, byteBlock[2] - 995338651, 23);
        // Round four: uses word indices stepping by 7 mod 16 from 0 (0, 7, 14, 5, ...) with
        // rotations 6, 10, 15 and 21.
        a = applyRound(roundFour, a, b, c, d, byteBlock[0] - 198630844, 6);
        d = applyRound(roundFour, d, a, b, c, byteBlock[7] + 1126891415, 10);
        c = applyRound(roundFour, c, d, a, b, byteBlock[14] - 1416354905, 15);
        b = applyRound(roundFour, b, c, d, a, byteBlock[5] - 57434055, 21);
        a = applyRound(roundFour, a, b, c, d, byteBlock[12] + 1700485571, 6);
        d = applyRound(roundFour, d, a, b, c, byteBlock[3] - 1894986606, 10);
        c = applyRound(roundFour, c, d, a, b, byteBlock[10] - 1051523, 15);
        b = applyRound(roundFour, b, c, d, a, byteBlock[1] - 2054922799, 21);
        a = applyRound(roundFour, a, b, c, d, byteBlock[8] + 1873313359, 6);
        d = applyRound(roundFour, d, a, b, c, byteBlock[15] - 30611744, 10);
        c = applyRound(roundFour, c, d, a, b, byteBlock[6] - 1560198380, 15);
        b = applyRound(roundFour, b, c, d, a, byteBlock[13] + 1309151649, 21);
        a = applyRound(roundFour, a, b, c, d, byteBlock[4] - 145523070, 6);
        d = applyRound(roundFour, d, a, b, c, byteBlock[11] - 1120210379, 10);
        c = applyRound(roundFour, c, d, a, b, byteBlock[2] + 718787259, 15);
        b = applyRound(roundFour, b, c, d, a, byteBlock[9] - 343485551, 21);
        // Adds the block's result to the prior chaining values, wrapping mod 2^32.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * Zeroes bytes[offset, offset + length). A length of zero writes nothing.
     */
    private static void clearBytes(byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            bytes[i] = 0;
        }
    }

    private static void clearInts(int[] ints, int length) {
        for (int i = 0; i < 0 + length; i++) {
            ints[i] = 0;
        }
    }

    /*
     * Encode a 32-bit word pointed to by 'input' into four bytes stored starting at byte[offset] in little-endian byte order.
     */
    private static void writeLittleEndianInt(byte[] output, int offset, int input) {
        output[offset + 0] = (byte) ((input) & 0xff);
        output[offset + 1] = (byte) ((input >> 8) & 0xff);
        output[offset + 2] = (byte) ((input >> 16) & 0xff);
        output[offset + 3] = (byte) ((input >> 24) & 0xff);
    }

    /*
     * Feeds the given bytes into the digest, processing every complete 64-byte block.
     */
    public final void update(byte[] bytes) {
        int length = bytes.length;
        long l = byteCount;
        // The total counts bits, not bytes. The old count l is kept to find where the new bytes go
        // in the buffer.
        byteCount += (long) length << 3;
        int i = 0;
        // start is the number of bytes already pending, which is the old byte count mod 64.
        int start = (int) l >>> 3 & 0x3f;
        // Example: with 60 bytes pending and 10 new ones, capacity is 4. Four bytes complete the
        // block, the block is processed, and the other 6 bytes continue from i = 4.
        if (start != 0) {
            int capacity = 64 - start;
            // Input too short to complete the block is only appended. The bit count has already
            // been updated above.
            if (length < capacity) {
                System.arraycopy(bytes, 0, buffer, start, length);
                return;
            }
            System.arraycopy(bytes, 0, buffer, start, capacity);
            processBlock();
            i = 0 + capacity;
            length -= capacity;
        }
        // Whole blocks are copied into buffer and processed one at a time.
        while (length >= 64) {
            System.arraycopy(bytes, i, buffer, 0, 64);
            processBlock();
            i += 64;
            length -= 64;
        }
        // The remaining 0 to 63 bytes stay pending at the start of buffer for the next update or
        // for finish.
        System.arraycopy(bytes, i, buffer, 0, length);
    }

    /**
     * Pads and finalizes the hash. digest must have room for 16 bytes starting at index 0.
     */
    public final void finish(byte[] digest) {
        // index is the number of pending bytes, and the 0x80 marker byte goes right after them.
        int index = (int) (byteCount >>> 3 & 0x3fL);
        buffer[index++] = (byte) 0x80;
        int bufferSpace = 64 - index;
        // The last 8 bytes of a block hold the length. If the marker leaves fewer than 8 free
        // bytes, the block is zero-filled and processed, and the length goes into a fresh block.
        // For example, 56 pending bytes leave 7 free bytes and need this extra block, while 55
        // pending bytes leave exactly 8 and fit in one block.
        if (bufferSpace < 8) {
            clearBytes(buffer, index, bufferSpace);
            processBlock();
            index = 0;
            bufferSpace = 64;
        }
        // Zero-fills up to byte 56, then writes the 64-bit bit count as its low word at 56 and its
        // high word at 60, both little-endian.
        clearBytes(buffer, index, bufferSpace - 8);
        long l = byteCount;
        writeLittleEndianInt(buffer, 56, (int) l);
        writeLittleEndianInt(buffer, 60, (int) (l >>> 32));
        processBlock();
        // The digest is the four chaining values, each written low byte first.
        writeLittleEndianInt(digest, 0, state[0]);
        writeLittleEndianInt(digest, 4, state[1]);
        writeLittleEndianInt(digest, 8, state[2]);
        writeLittleEndianInt(digest, 12, state[3]);
        clearBytes(buffer, 0, buffer.length);
        clearInts(state, state.length);
        byteCount = 0;
        clearInts(block, block.length);
    }

    /**
     * Common shape of the four mixing functions. As an inner class, each instance belongs to its
     * enclosing digest.
     */
    abstract class RoundFunction {
        abstract int apply(int a, int b, int c);
    }
}
