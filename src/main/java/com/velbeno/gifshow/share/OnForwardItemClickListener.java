/*
 * Callback for a tap on a forward target, with a click-source code.
 */
package com.velbeno.gifshow.share;

import forward.ForwardTarget;

public interface OnForwardItemClickListener {
    /**
     * @param forwardItem 转发项
     */
    void onForwardItemClick(ForwardTarget forwardItem, int clickFrom);
}
