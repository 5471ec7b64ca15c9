package com.kwai.video.arya;

public interface SignalMessageHandler {}
