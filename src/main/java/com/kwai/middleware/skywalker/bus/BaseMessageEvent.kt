/*
 * Declares an open, empty base type that message events can extend.
 */
package com.kwai.middleware.skywalker.bus

open class BaseMessageEvent
