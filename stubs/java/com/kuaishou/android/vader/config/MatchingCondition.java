// Stand-in for the Vader log SDK's rule condition (com.kuaishou.android.vader.config): the field
// path inside a log message, an operator and the value the field is compared with (JSON form).
package com.kuaishou.android.vader.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class MatchingCondition {
    @SerializedName("path")
    public List<String> path;

    @SerializedName("operator")
    public String operator;

    @SerializedName("value")
    public String value;

    public List<String> getPath() {
        return path == null ? Collections.<String>emptyList() : path;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }
}
