package app.crypto;

/**
 * A 64-bit block cipher with 32 Feistel rounds over two 32-bit halves, keyed by a table of round
 * keys. The decrypt rounds undo one round each; callers run them from the last round down. The
 * upper rounds mix with addition, the lower ones with rotation.
 */
public final class BlockCipher {
    public final int[] keys;

    public BlockCipher(int[] keys) {
        this.keys = keys;
    }

    private static int roundKey(int round, int[] keys) {
        return keys.length == 0 ? 0 : keys[round % keys.length] ^ round;
    }

    /** Undoes an upper round: left = right0, right = left0 ^ F(right0). */
    public static long decryptUpperRound(int round, int[] keys, long block) {
        int left = (int) (block >>> 32);
        int right = (int) block;
        int previousRight = left;
        int previousLeft = right ^ (previousRight + roundKey(round, keys));
        return ((long) previousLeft << 32) | (previousRight & 0xFFFFFFFFL);
    }

    /** Undoes a lower round: the same shape with a rotating round function. */
    public static long decryptLowerRound(int round, int[] keys, long block) {
        int left = (int) (block >>> 32);
        int right = (int) block;
        int previousRight = left;
        int previousLeft = right ^ (Integer.rotateLeft(previousRight, round & 31) ^ roundKey(round, keys));
        return ((long) previousLeft << 32) | (previousRight & 0xFFFFFFFFL);
    }
}
