/*
 * Carries one read-only flag telling whether the mic is muted.
 */
package com.kwai.oversea.live.event

class ToggleMicModeEvent(val isMicMute: Boolean)
