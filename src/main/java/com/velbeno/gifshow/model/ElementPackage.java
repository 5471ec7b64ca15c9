package com.velbeno.gifshow.model;

/**
 * Kinds of feed item (FeedItem.type) this client tells apart; toInt() is the value the feed JSON
 * carries.
 */
public enum ElementPackage {
  TAG(1),
  LIVESTREAM(2);

  private final int value;

  ElementPackage(int value) {
    this.value = value;
  }

  public int toInt() {
    return value;
  }
}
