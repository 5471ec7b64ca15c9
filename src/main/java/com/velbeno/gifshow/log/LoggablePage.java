package com.velbeno.gifshow.log;

/**
 * A screen that names itself for page logging.
 */
public interface LoggablePage {
    String getPageName();
}
