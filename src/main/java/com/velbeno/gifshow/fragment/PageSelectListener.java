package com.velbeno.gifshow.fragment;

/**
 * A tab page told when its tab host selects it or moves away from it.
 */
public interface PageSelectListener {
    void onPageSelect();

    default void onPageUnSelect() {
    }
}
