/*
 * Computes a 64-bit hash of length bytes read from a ByteBuffer, starting at absolute index start
 * and mixed with the low 32 bits of seed. Whole 8-byte blocks are read little-endian, scrambled
 * with multiply and shift steps, and folded into the running hash. Up to seven leftover bytes are
 * then folded in, and a final multiply-and-shift pass spreads the bits.
 */
package com.startapp.a.a.a;

import java.nio.ByteBuffer;

public class b {

    /**
     * Hash a byte buffer starting at the specified position for the specified length, using the specified seed.
     */
    public static long a(ByteBuffer buffer, int start, int length, long seed) {
        final long m = 0xc6a4a7935bd1e995L;
        final int r = 47;

        long hash = (seed&0xffffffffl)^(length*m);

        int nblocks = length >> 3;

        for (int i=0;i<nblocks;i++) {
            // Absolute get calls leave the buffer's position unchanged, so the caller's position
            // is not affected.
            int i8 = i << 3;

            long k = ((long)buffer.get(start + i8 + 0)&0xff) + (((long)buffer.get(start + i8 + 1)&0xff)<<8) +
                    (((long)buffer.get(start + i8 + 2)&0xff)<<16) + (((long)buffer.get(start + i8 + 3)&0xff)<<24) +
                    (((long)buffer.get(start + i8 + 4)&0xff)<<32) + (((long)buffer.get(start + i8 + 5)&0xff)<<40) +
                    (((long)buffer.get(start + i8 + 6)&0xff)<<48) + (((long)buffer.get(start + i8 + 7)&0xff)<<56);


            k *= m;
            k ^= k >>> r;
            k *= m;

            hash ^= k;
            hash *= m;
        }

        // tail bytes are sign-extended, not masked
        switch (length & 7) {
            // The cases fall through. For length 11 there is one block, and entry at case 3 xors
            // the bytes at start+10, start+9 and start+8, shifted by 16, 8 and 0. A single
            // multiply follows.
            case 7:
                hash ^= ((long)buffer.get(start + length - (length&7) + 6))<<48;
            case 6:
                hash ^= ((long)buffer.get(start + length - (length&7) + 5))<<40;
            case 5:
                hash ^= ((long)buffer.get(start + length - (length&7) + 4))<<32;
            case 4:
                hash ^= ((long)buffer.get(start + length - (length&7) + 3))<<24;
            case 3:
                hash ^= ((long) buffer.get(start + length - (length&7) + 2))<<16;
            case 2:
                hash ^= ((long) buffer.get(start + length - (length&7) + 1))<<8;
            case 1:
                hash ^= ((long) buffer.get(start + length - (length&7)));
                hash *= m;
        };

        hash ^= hash >>> r;
        hash *= m;
        hash ^= hash >>> r;

        return hash;
    }
}
