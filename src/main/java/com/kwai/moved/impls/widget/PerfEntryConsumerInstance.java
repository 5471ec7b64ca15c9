/*
 * Shared singleton PerfEntryConsumer; it declares no methods, so every callback keeps interface
 * defaults.
 */
package com.kwai.moved.impls.widget;

import com.kwai.video.editorsdk2.PerfEntryConsumer;

public final class PerfEntryConsumerInstance implements PerfEntryConsumer {
    public static final PerfEntryConsumerInstance INSTANCE = new PerfEntryConsumerInstance();
}
