package com.kwai.library.widget.popup.bubble;

/**
 * The side of its anchor a bubble shows on.
 */
public enum BubbleDirection {
    LEFT, TOP, RIGHT, BOTTOM
}
