/*
 * Immutable search state for choosing a bit encoding: a BitOp chain, the current mode, the count
 * of pending raw bytes and the accumulated bit cost. Each operation returns a new state, extending
 * the chain and adding cost from CostTable's TRANSITIONS and SHIFTS tables. flush turns the
 * pending bytes into a CopyNode, and isCheaper lets a caller drop states that another state
 * already beats.
 */
package codec;

public final class PathState {
    public final BitOp bits;
    public final int mode;
    public final int len;
    public final int cost;

    public PathState(BitOp bits, int mode, int len, int cost) {
        this.bits = bits;
        this.mode = mode;
        this.len = len;
        this.cost = cost;
    }

    public PathState advance(int pos) {
        BitOp b = bits;
        int m = mode;
        int c = cost;
        if (m == 4 || m == 2) {
            // Modes 2 and 4 first switch to mode 0; each table entry keeps the code in its low 16
            // bits and the width above them, so an entry of (5 << 16) | 31 would mean code 31 in 5
            // bits.
            int at = CostTable.TRANSITIONS[m][0];
            b = b.extend(0xffff & at, at >> 16);
            c += at >> 16;
            m = 0;
        }
        // Each byte costs 8 bits, plus 10 for a 5+5 header at the first and the 32nd byte, and 1
        // more at the 63rd, where two 5+5 headers (20 bits) become one 5+16 header (21 bits),
        // matching CopyNode.
        boolean slow = len == 0 || len == 31;
        int extra = slow ? 18 : len == 62 ? 9 : 8;
        PathState next = new PathState(b, m, len + 1, c + extra);
        // A run is flushed once it reaches 2078 bytes, ending at pos + 1, so the next byte starts
        // a new run.
        if (len + 1 == 2078) {
            next = next.flush(pos + 1);
        }
        return next;
    }

    public PathState flush(int pos) {
        // Returns the same state when nothing is pending; otherwise the run is the len bytes just
        // before pos, e.g. pos 10 with len 4 copies bytes 6 to 9, and the cost stays unchanged
        // because advance already counted it.
        if (len == 0) return this;
        BitOp op = new CopyNode(bits, pos - len, len, 0);
        return new PathState(op, mode, 0, cost);
    }

    public boolean isCheaper(PathState other) {
        // Adds the width of switching from this mode to the other state's mode; an equal total
        // still counts as cheaper.
        int delta = cost + (CostTable.TRANSITIONS[mode][other.mode] >> 16);
        // penalty when the other state holds a shorter pending byte run than this one
        if (other.len > 0 && (len == 0 || len > other.len)) {
            delta += 10;
        }
        return delta <= other.cost;
    }

    public PathState withTransition(int next, int newCode) {
        int c = cost;
        BitOp b = bits;
        if (next != mode) {
            int at = CostTable.TRANSITIONS[mode][next];
            b = b.extend(0xffff & at, at >> 16);
            c += at >> 16;
        }
        // Codes in mode 2 are 4 bits wide, codes in every other mode 5 bits.
        b = b.extend(newCode, (next == 2 ? 4 : 5));
        return new PathState(b, next, 0, c + (next == 2 ? 4 : 5));
    }

    public PathState withCode(int c, int newCode) {
        BitOp b = bits;
        // Writes the SHIFTS entry for c in the current mode's code width, then a 5-bit value, and
        // stays in the current mode.
        b = b.extend(CostTable.SHIFTS[mode][c], (mode == 2 ? 4 : 5));
        b = b.extend(newCode, 5);
        return new PathState(b, mode, 0, cost + (mode == 2 ? 4 : 5) + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", CostTable.MODE_NAMES[mode], cost, len);
    }
    public static final PathState START = new PathState(BitOp.TERMINAL, 0, 0, 0);
}
