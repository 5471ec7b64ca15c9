package app.frame;

public final class BytePair { public final byte[] first; public final byte[] second; public BytePair(byte[] f, byte[] s) { first = f; second = s; } }
