/*
 * Supplies a fresh PageLogState on each getValue call.
 */
package com.velbeno.gifshow.log;

import value.ValueHolder;

public final class PageStateFactory extends ValueHolder {
    @Override
    public Object getValue() {
        return new PageLogState();
    }
}
