/*
 * Maps an int back to the name of the public field holding it in a nested ClientEvent class chosen
 * by the clazz suffix; getPageName uses UrlPackage$Page.
 */
package com.velbeno.gifshow.log.utils;

import com.velbeno.bugly.DoNotLogCheckedException;

import java.lang.reflect.Field;

@DoNotLogCheckedException
public final class ClientEventLookup {
    /**
     * 根据事件常量值查找对应的名称
     *
     * @param value 常量值
     * @param clazz 类名
     * @return 常量名
     */
    public static String findConstantName(int value, String clazz) {
        try {
            Class<?> c = Class.forName("com.kuaishou.protobuf.log.event.nano.ClientEvent$" + clazz);
            Field[] constants = c.getFields();
            for (Field f : constants) {
                // The first matching field wins; a field that getInt cannot read as an int throws,
                // so the scan stops and the number comes back as text, e.g. 7 gives "7".
                if (f.getInt(c) == value) {
                    return f.getName();
                }
            }
        } catch (Exception ignored) {
        }
        return String.valueOf(value);
    }

    /**
     * 页面代码转换为名称
     *
     * @param code 页面代码
     * @return 页面名称
     */
    public static String getPageName(int code) {
        return findConstantName(code, "UrlPackage$Page");
    }
}
