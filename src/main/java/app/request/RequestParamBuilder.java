/*
 * Builds a canonical request string: the upper-cased method, the trimmed uri, parameters sorted by
 * key as key=value, then the optional request id, all joined with '&'.
 */
package app.request;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import common.StringChecks;

public class RequestParamBuilder {

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public static String buildParamString(@NonNull String method, @NonNull String uri, Map<String, String> parameterMap, PackedLongId requestId) {
        List<String> paramStringList = new ArrayList<>();
        paramStringList.add(method.toUpperCase().trim());
        paramStringList.add(uri.trim());
        List<String> sortedParams = new ArrayList<>();
        // TreeMap sorts keys in natural String order, so the output does not depend on the input
        // map's order; a null parameterMap throws NullPointerException here.
        TreeMap<String, String> sortedMap = new TreeMap<>(parameterMap);
        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
            // Keys starting with "__" are internal and not part of the string
            if (!entry.getKey().startsWith("__")) {
                sortedParams.add(entry.getKey() + "=" + StringChecks.emptyIfNull(entry.getValue()));
            }
        }
        paramStringList.addAll(sortedParams);
        if (requestId != null)
            paramStringList.add(requestId.toString().trim());
        // Example: method "get", uri "/a", params {b=2, a=1, __t=x}, no request id, giving
        // "GET&/a&a=1&b=2".
        return TextUtils.join("&", paramStringList);
    }
}
