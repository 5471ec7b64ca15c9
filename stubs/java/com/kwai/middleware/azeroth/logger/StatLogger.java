// Stand-in for the maker's Azeroth middleware logger API (not available here); only what this app uses.
package com.kwai.middleware.azeroth.logger;

import java.util.Map;

public interface StatLogger {
    void logEvent(String sdkName, String subBiz, String key, Map<String, String> params);

    void addCustomStatEvent(CustomStatEvent event);
}
