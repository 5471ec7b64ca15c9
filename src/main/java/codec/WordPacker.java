/*
 * Bit-level helpers for laying out a symbol. fillSquare draws concentric square rings and corner
 * marks into a grid. encodeBlocks packs a bit stream into fixed-width words and lets BlockEncoder
 * fill the slots after them. bitStuff rewrites words whose upper bits are all ones or all zeros.
 */
package codec;

import bits.BitGrid;
import bits.BitWriter;
import blocks.BlockEncoder;
import words.WordSize;

public final class WordPacker {

    /**
     * Word width per index, from 4 to 12 bits; these are the five widths encodeBlocks accepts.
     */
    public static final int[] WORD_SIZES = {4, 6, 6,
        8, 8, 8, 8, 8, 8,
        10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
        12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

    public static void fillSquare(BitGrid out, int center, int radius) {
        // square outlines around the center, every second ring
        for (int i = 0; i < radius; i += 2) {
            for (int j = center - i; j <= center + i; j++) {
                out.set(j, center - i);
                out.set(j, center + i);
                out.set(center - i, j);
                out.set(center + i, j);
            }
        }
        // marks at the outer corners
        out.set(center - radius, center - radius);
        // Sets three cells at the (-radius, -radius) corner, two at (+radius, -radius) and one
        // beside (+radius, +radius).
        out.set(center - radius + 1, center - radius);
        out.set(center - radius, center - radius + 1);
        out.set(center + radius, center - radius);
        out.set(center + radius, center - radius + 1);
        out.set(center + radius, center + radius - 1);
    }

    public static BitWriter encodeBlocks(BitWriter in, int totalSymbols, int bpw) {
        // Trailing bits that do not fill a whole word are ignored; totalSymbols / bpw must be at
        // least totalWords, or the array store below throws.
        int totalWords = in.size / bpw;
        WordSize wordSize;
        switch (bpw) {
            case 4:
                wordSize = WordSize.BITS_4;
                break;
            case 6:
                wordSize = WordSize.BITS_6;
                break;
            case 8:
                wordSize = WordSize.BITS_8;
                break;
            case 10:
                wordSize = WordSize.BITS_10;
                break;
            case 12:
                wordSize = WordSize.BITS_12;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + bpw);
        }

        BlockEncoder encoder = new BlockEncoder(wordSize);

        int totalBlocks = totalSymbols / bpw;

        int[] words = new int[totalBlocks];
        for (int w = 0; w < totalWords; w++) {
            int word = 0;
            for (int b = 0; b < bpw; b++) {
                // Bits are read most significant first, e.g. with bpw 4 the bits 1, 0, 1, 1 form
                // 11.
                word |= (in.get(w * bpw + b) ? 1 << (bpw - b - 1) : 0);
            }
            words[w] = word;
        }
        // The encoder receives the data words together with the count of slots after them,
        // totalBlocks - totalWords, that it is to fill.
        encoder.encode(words, totalBlocks - totalWords);

        int paddingBits = totalSymbols % bpw;
        BitWriter out = new BitWriter();
        // Leading zero bits pad the output to exactly totalSymbols bits, e.g. 50 symbols at 8 bits
        // give 2 padding bits followed by 6 words.
        out.appendBits(0, paddingBits);
        for (int i = 0; i < totalBlocks; i++) {
            out.appendBits(words[i], bpw);
        }
        return out;
    }

    public static BitWriter bitStuff(BitWriter bits, int bits_per_word) {
        BitWriter out = new BitWriter();
        int len = bits.size;
        // Mask of every bit except the lowest, e.g. 6 for 3-bit words.
        int boundary = (1 << bits_per_word) - 2;
        for (int i = 0; i < len; i += bits_per_word) {
            int word = 0;
            for (int j = 0; j < bits_per_word; j++) {
                // Bits past the end of the input count as ones.
                word |= ((i + j >= len || bits.get(i + j)) ? 1 << (bits_per_word - 1 - j) : 0);
            }
            // Upper bits that are all ones get the lowest bit cleared, and upper bits that are all
            // zeros get it set; with 4-bit words 111x becomes 1110 and 000x becomes 0001.
            if ((word & boundary) == boundary) {
                out.appendBits(word & boundary, bits_per_word);
            } else if ((word & boundary) == 0) {
                out.appendBits(word | 1, bits_per_word);
            } else {
                out.appendBits(word, bits_per_word);
                // Words with mixed upper bits are copied unchanged and consume a full
                // bits_per_word input bits.
                continue;
            }
            // a stuffed word only consumes bits_per_word - 1 input bits
            i--;
        }
        return out;
    }
}
