package com.velbeno.gifshow.model;

/**
 * Kind of a Music ("type" / "newType" in the music JSON). Parcelled by ordinal; no constant is
 * named anywhere in this client, so a value the server sends reads as null.
 */
public enum MusicType {
}
