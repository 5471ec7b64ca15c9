// Stand-in for the Vader log SDK's control rule (com.kuaishou.android.vader.config): a log
// matches when every condition holds (JSON form).
package com.kuaishou.android.vader.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ControlRule {
    @SerializedName("conditions")
    public List<MatchingCondition> conditions;

    public List<MatchingCondition> getConditions() {
        return conditions == null ? Collections.<MatchingCondition>emptyList() : conditions;
    }
}
