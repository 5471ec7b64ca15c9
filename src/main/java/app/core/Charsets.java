/*
 * Exposes the ISO-8859-1 charset as a public constant, assigned once in the static initializer
 * from java.nio's StandardCharsets when the class first loads.
 */
package app.core;

import java.nio.charset.StandardCharsets;

import java.nio.charset.Charset;

@Deprecated
public final class Charsets {

    public static final Charset ISO_8859_1;

    static {
        Charset utf8 = StandardCharsets.UTF_8;
        Charset usAscii = StandardCharsets.US_ASCII;
        ISO_8859_1 = StandardCharsets.ISO_8859_1;
        Charset utf16le = StandardCharsets.UTF_16LE;
        Charset utf16be = StandardCharsets.UTF_16BE;
        Charset utf16 = StandardCharsets.UTF_16;
    }
}
