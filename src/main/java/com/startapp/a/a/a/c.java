/*
 * Bit set whose words are split across pages of 4096 longs, with the last page sized to the
 * remainder. The constructor fixes the page array. Setting a bit finds its word as index >> 6, its
 * page as word / 4096 and its slot as word % 4096. Callers can read the word count, the page count
 * and any page array directly.
 */
package com.startapp.a.a.a;

import java.io.Serializable;

/**
 * Bit set stored in pages of 4096 words.
 */
public class c implements Serializable{
    private static final long serialVersionUID = -901334831550831262L;

    private final long[][] bits;
    private int wlen;
    private final int pageCount;

    private static final boolean assertionsOff = true;

    public c(long m) {
        int words = bitsToWords(m);

        int left = words % 4096;

        // For 5000 words, left is 904, so there are two pages: one of 4096 words and one of 904.
        int pageCount = (words / 4096) + (left == 0 ? 0 : 1);
        this.bits = new long[pageCount][];
        for (int i = 0; i < bits.length - (left == 0 ? 0 : 1); i++) {
            bits[i] = new long[4096];
        }

        if (left != 0)
        {
            this.bits[this.bits.length - 1] = new long[left];
        }

        this.wlen = words;
        this.pageCount = bits.length;
    }

    long a() {
        return (long)wlen << 6;
    }

    void a(long index) {
        int wordNum = expandingWordNum(index);
        long[] longPage = bits[wordNum / 4096];
        int wordIndex = wordNum % 4096;
        // Java uses only the low 6 bits of a long shift count, so index 130 sets bit 2 of word 2.
        longPage[wordIndex] |= (1L << (int) index);
    }

    private int expandingWordNum(long i) {
        int word = (int) (i >> 6);
        if (word >= wlen) {
            ensureCapacity(i + 1L);
            wlen = word + 1;
        }

        return word;
    }

    private void ensureCapacity(long numBits) {
        ensureCapacityWords(bitsToWords(numBits));
    }

    private void ensureCapacityWords(int numWords) {
        if (assertionsOff == false && numWords > wlen) {
            throw new AssertionError("Growing of paged bitset is not supported");
        }
    }


    private int bitsToWords(long n) {
        // Rounds a bit count up to whole 64-bit words, so 100 bits give 2 words.
        return (int) ((n - 1L >>> 6) + 1L);
    }

    public int b() {
        return wlen;
    }

    public int c()
    {
        return pageCount;
    }

    public long[] a(int index) { return this.bits[index]; }
}
