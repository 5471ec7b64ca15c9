/*
 * Three named bubble styles; the enum carries no other data.
 */
package com.kwai.library.widget.popup.bubble;

public enum BubbleStyle {
    DEFAULT,
    WHITE,
    BLACK
}
