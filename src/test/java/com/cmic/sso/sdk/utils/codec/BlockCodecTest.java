/*
 * Checks BlockCodec.transform through a subclass that makes every callback visible in the output:
 * four-byte blocks, ten-byte segments, a bar at each segment end and a dot when the stream ends.
 * The expected strings fix the calling order: full blocks, a shorter block to finish a segment,
 * the bar, and the dot once a read finds nothing left.
 */
package com.cmic.sso.sdk.utils.codec;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BlockCodecTest {
    /** Writes each block in brackets, a bar after each segment and a dot at the end. */
    private static class Brackets extends BlockCodec {
        @Override
        public int getBlockSize() {
            return 4;
        }

        @Override
        public int getSegmentSize() {
            return 10;
        }

        @Override
        public void writeBlock(PushbackInputStream input, OutputStream output, int length) {
            byte[] block = new byte[length];
            // readBytes gives the count it read, such as 2 for the block that finishes a ten-byte
            // segment, or -1 once the input is used up.
            int read = readBytes(input, block, 0, length);
            if (read == -1) {
                super.writeBlock(input, output, length);
            }
            write(output, "[" + new String(block, 0, read, StandardCharsets.US_ASCII) + "]");
        }

        @Override
        public void onBlockEnd(PushbackInputStream input, OutputStream output) {
            write(output, "|");
        }

        @Override
        public void onEnd(PushbackInputStream input, OutputStream output) {
            write(output, ".");
        }

        private static void write(OutputStream output, String text) {
            try {
                output.write(text.getBytes(StandardCharsets.US_ASCII));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void blocksAndSegmentsAreWrittenInOrderUntilTheStreamEnds() {
        // 23 letters make segments of ten: abcd, efgh, ij and a bar, then klmn, opqr, st and a
        // bar, then uvw from a short read of 3, and the dot when the next read finds nothing.
        assertEquals("[abcd][efgh][ij]|[klmn][opqr][st]|[uvw].",
                new String(new Brackets().transform("abcdefghijklmnopqrstuvw"), StandardCharsets.US_ASCII));
        // An input of exactly one segment still gets its bar, and then only the dot, with no empty
        // block, because the next read returns -1.
        assertEquals("[abcd][efgh][ij]|.",
                new String(new Brackets().transform("abcdefghij"), StandardCharsets.US_ASCII));
    }
}
