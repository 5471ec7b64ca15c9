package com.velbeno.gifshow.fragment.adapter;

/** A pager fragment told when it becomes the primary page. */
public interface IFragmentInitListener {
    boolean canWatchFragmentInit();

    void onFragmentInit(boolean primary);
}
