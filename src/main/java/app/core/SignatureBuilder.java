/*
 * Produces the canonical string for request signing by joining the upper-cased method, the path,
 * the key-sorted parameters without internal keys, and an optional nonce with '&'.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 以双下划线开头的 key 不算入签名。
 *
 */
@Deprecated
public class SignatureBuilder {

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * 构建签名字符串，格式如下：
     * <pre>METHOD&path&k1=v1&...&kn=vn&nonce</pre>
     * 参数按 key 排序
     *
     * @param method 请求 方法
     * @param path 请求路径
     * @param params 请求参数
     * @param nonce 随机 ID，类似请求序列 ID，可为 null
     * @return 格式的待签名字符串
     */
    public static String buildSignString(@NonNull String method, @NonNull String path, Map<String, String> params, UniqueId nonce) {
        // A null or empty method or path throws NullPointerException with these messages before
        // any work is done.
        Validators.requireNonEmpty(method, "method cannot be null or empty");
        Validators.requireNonEmpty(path, "path cannot be null or empty");

        List<String> elements = new ArrayList<>();
        elements.add(method.toUpperCase().trim());

        elements.add(path.trim());

        List<String> flattenedParams = new ArrayList<>();
        // Copying into a TreeMap orders the parameters by key; a null params map or a null key
        // throws NullPointerException here.
        Set<Map.Entry<String, String>> entries = new TreeMap<>(params).entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (!entry.getKey().startsWith("__")) {
                // A null value is written as an empty string, so a key "a" with a null value
                // becomes "a=".
                flattenedParams.add(entry.getKey() + '=' + StringUtils.nullToEmpty(entry.getValue()));
            }
        }
        elements.addAll(flattenedParams);

        if (nonce != null) {
            elements.add(nonce.toString().trim());
        }

        // Example: method "get", path "/a", params {b=2, a=1, __t=x}, no nonce gives
        // "GET&/a&a=1&b=2".
        return TextUtils.join("&", elements);
    }
}
