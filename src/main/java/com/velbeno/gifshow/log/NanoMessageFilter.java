/*
 * Tests whether a nano protobuf message matches a string map under a flag.
 */
package com.velbeno.gifshow.log;

import com.google.protobuf.nano.MessageNano;

import java.util.Map;

public interface NanoMessageFilter<T extends MessageNano> {
    boolean matches(T message, Map<String, String> values, boolean flag);
}
