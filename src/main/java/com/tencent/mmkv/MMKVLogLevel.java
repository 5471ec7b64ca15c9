/*
 * Log severity levels, declared from LevelDebug up to LevelNone.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
