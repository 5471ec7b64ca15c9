// Stand-in for the maker's SDK class com.kuaishou.common.netty.client.handler.listener.ChannelErrorListener (not available here); members this app uses only.
package com.kuaishou.common.netty.client.handler.listener;

public interface ChannelErrorListener {}
