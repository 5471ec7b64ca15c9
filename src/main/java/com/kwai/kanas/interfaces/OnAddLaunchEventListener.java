package com.kwai.kanas.interfaces;

/**
 * Told when the analytics SDK adds an app-launch event.
 */
public interface OnAddLaunchEventListener {
}
