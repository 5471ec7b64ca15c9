/*
 * One step of a BitOp chain that either writes start as a length-bit number or copies length bytes
 * from the input, each run preceded by count headers. Both values are narrowed to short when the
 * node is built, so values outside the short range wrap.
 */
package codec;

import bits.BitWriter;

public final class CopyNode extends BitOp {

    // mode 0 copies a run of input bytes, otherwise start is written as a length-bit value
    public final short start;
    public final short length;
    /**
     * Only 0 selects byte copying; any other value writes start as a plain bit field.
     */
    public final int mode;

    public CopyNode(BitOp parent, int start, int length, int mode) {
        super(parent);
        this.mode = mode;
        switch (mode) {
            case 0:
                this.start = (short) start;
                this.length = (short) length;
                break;
            case 1:
                this.start = (short) start;
                this.length = (short) length;
                break;
            default:
                this.start = (short) start;
                this.length = (short) length;
                break;
        }
    }

    @Override
    public void write(BitWriter w, byte[] input) {
        switch (mode) {
            case 0:
                for (int i = 0; i < length; i++) {
                    // Headers go before byte 0 and, for runs of 32 to 62 bytes, again before byte
                    // 31, so each 5-bit count stays at most 31.
                    if (i == 0 || i == 31 && length <= 62) {
                        w.appendBits(31, 5);
                        int ll = length;
                        // Runs over 62 bytes get one header with a 16-bit count of length minus
                        // 31; for 100 bytes that is 31 in 5 bits, 69 in 16 bits, then all 100
                        // bytes.
                        if (ll > 62) {
                            ll -= 31;
                            w.appendBits(ll, 16);
                        } else if (i == 0) {
                            w.appendBits(Math.min(ll, 31), 5);
                        } else {
                            ll -= 31;
                            w.appendBits(ll, 5);
                        }
                    }
                    // start + length must not exceed the input length; each byte is written in 8
                    // bits.
                    w.appendBits(input[start + i], 8);
                }
                break;
            case 1:
            default:
                w.appendBits(start, length);
                break;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                // Shows the copied range inclusively, e.g. start 3 with length 4 gives <3::6>.
                return "<" + start + "::" + (start + length - 1) + ">";
            case 1:
            default:
                // The extra high bit keeps leading zeros in the binary string and substring(1)
                // then drops it, so start 5 with length 4 prints <0101>.
                String str = Integer.toBinaryString((start & (1 << length) - 1) | (1 << length) | (1 << length));
                return "<" + str.substring(1) + ">";
        }
    }
}
