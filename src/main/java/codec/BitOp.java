/*
 * Immutable chain of bit-writing steps, each linked to its predecessor; extend stacks a
 * fixed-width value step, and TERMINAL is a zero-width root.
 */
package codec;

import bits.BitWriter;

public abstract class BitOp {
    public final BitOp parent;

    public BitOp(BitOp parent) {
        this.parent = parent;
    }

    public abstract void write(BitWriter w, byte[] input);

    public final BitOp extend(int start, int length) {
        return new CopyNode(this, start, length, 1);
    }

    public static final BitOp TERMINAL = new CopyNode(null, 0, 0, 1);
}
