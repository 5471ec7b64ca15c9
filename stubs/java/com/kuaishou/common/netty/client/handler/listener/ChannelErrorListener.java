// Stand-in for the maker's netty long-connection client listener
// (com.kuaishou.common.netty.client.handler.listener): told when the channel fails.
package com.kuaishou.common.netty.client.handler.listener;

public interface ChannelErrorListener {
    void onChannelError(Throwable throwable);
}
