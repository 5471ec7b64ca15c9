/*
 * Carries one read-only flag telling whether privacy mode is open.
 */
package com.kwai.oversea.live.event

class TogglePrivacyModeEvent(val isPrivacyOpen: Boolean)
