package app.core;

import app.text.TextCharsets;

import java.nio.charset.Charset;

@Deprecated
public final class Charsets {

    public static final Charset ISO_8859_1;

    static {
        // Reading these constants initializes TextCharsets; only ISO_8859_1 is exposed from this
        // class.
        Charset utf8 = TextCharsets.UTF_8;
        Charset usAscii = TextCharsets.US_ASCII;
        ISO_8859_1 = TextCharsets.ISO_8859_1;
        Charset utf16le = TextCharsets.UTF_16LE;
        Charset utf16be = TextCharsets.UTF_16BE;
        Charset utf16 = TextCharsets.UTF_16;
    }
}
