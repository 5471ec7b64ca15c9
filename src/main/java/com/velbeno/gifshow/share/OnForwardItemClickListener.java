package com.velbeno.gifshow.share;

import forward.ForwardItem;

/**
 * Receives the chosen forward item and the caller's clickFrom code.
 */
public interface OnForwardItemClickListener {
    /**
     * @param forwardItem 转发项
     */
    void onForwardItemClick(ForwardItem forwardItem, int clickFrom);
}
