/*
 * Holds one page logger as a final reference for later access.
 */
package com.velbeno.gifshow.log;

/**
 * Logger的owner持有者
 */
public final class LogOwnerHolder {

  public final PageLogState owner;

  public LogOwnerHolder(PageLogState owner, int flags) {
    this.owner = owner;
  }
}
