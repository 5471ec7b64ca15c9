package app.crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The standard base64 alphabet (RFC 4648) for hand-written decoders.
 */
public final class Base64 {
    public static final Charset charset = StandardCharsets.ISO_8859_1;

    private Base64() {
    }

    public static final class Decoder {
        /** Digit value per byte: -1 for bytes outside the alphabet, -2 for the '=' pad. */
        public static final int[] decodeTable = new int[256];

        static {
            Arrays.fill(decodeTable, -1);
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
            for (int i = 0; i < alphabet.length(); i++) {
                decodeTable[alphabet.charAt(i)] = i;
            }
            decodeTable['='] = -2;
        }

        private Decoder() {
        }
    }
}
