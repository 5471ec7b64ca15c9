package com.kwai.oversea.launch.initmodule;

import app.init.InitModule;

/**
 * Listed in InitModuleManager's order; it keeps every default hook.
 */
public class HookInitModule extends InitModule {
}
