/*
 * Pins the results of b.a and c for fixed input, comparing a byte range read in place with the
 * same bytes copied alone, and checking the counts and long words c returns for 4096 * 64 and for
 * one more.
 */
package com.startapp.a.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.ByteBuffer;
import java.util.Random;

import org.junit.Test;

public class HashAndBitsTest {

    @Test
    public void aRangeHashesAsTheSameBytesOnTheirOwnAndTheSeedChangesIt() {
        byte[] bytes = new byte[40];
        // The fixed seed gives the same 40 bytes on every run.
        new Random(7).nextBytes(bytes);
        ByteBuffer whole = ByteBuffer.wrap(bytes);
        // Lengths 0 through 21 starting at offset 5 stay within the 40 bytes, since 5 + 21 = 26.
        for (int length = 0; length <= 21; length++) {
            ByteBuffer alone = ByteBuffer.allocate(length);
            alone.put(bytes, 5, length);
            assertEquals(b.a(alone, 0, length, 42), b.a(whole, 5, length, 42));
        }
        assertNotEquals(b.a(whole, 5, 21, 42), b.a(whole, 5, 21, 43));
        assertNotEquals(b.a(whole, 5, 21, 42), b.a(whole, 5, 20, 42));
    }

    @Test
    public void bitsFillPagesOf4096Words() {
        c onePage = new c(4096 * 64);
        assertEquals(4096, onePage.b());
        assertEquals(1, onePage.c());
        assertEquals(4096 * 64, onePage.a());
        onePage.a(70L);
        // 70 = 64 + 6, so the test expects bit 6 of element 1 of a(0).
        assertEquals(1L << 6, onePage.a(0)[1]);

        c twoPages = new c(4096 * 64 + 1);
        assertEquals(4097, twoPages.b());
        assertEquals(2, twoPages.c());
        // 4096 * 64 is the last index of this capacity; the test expects it as bit 0 of the only
        // element of a(1).
        twoPages.a(4096L * 64);
        assertArrayEquals(new long[] {1L}, twoPages.a(1));
    }
}
