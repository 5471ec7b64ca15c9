package com.kuaishou.android.vader.config;

/** What the collector tells the client to do with a channel: keep sending, or stop. */
public enum LogPolicy {
    NORMAL, DISCARD, DEGRADE
}
