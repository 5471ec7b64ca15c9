// Stand-in for the editor SDK's PerfEntryConsumer: receives the player's performance entries.
package com.kwai.video.editorsdk2;

public interface PerfEntryConsumer {
    default void onPerfEntry(String entryJson) {
    }
}
