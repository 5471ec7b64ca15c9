package com.velbeno.livestream.longconnection;

public class LiveEmitterHolder {}
