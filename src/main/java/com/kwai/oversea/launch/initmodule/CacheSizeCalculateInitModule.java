/*
 * An InitModule subclass with an empty body, keeping all inherited behavior.
 */
package com.kwai.oversea.launch.initmodule;

import app.init.InitModule;

public class CacheSizeCalculateInitModule extends InitModule {
}
