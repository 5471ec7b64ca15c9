package com.kwai.middleware.skywalker.ext

import app.serialization.JsonFieldName
import memory.MemoryStat

/**
 * Every stat field is a val created once per instance, so it is never null.
 */
class MemoryEvent : Cloneable {
    @JsonFieldName("maxJvmHeapSize")
    var maxJvmHeapSize: Long = 0

    @JsonFieldName("maxRamSize")
    var maxRamSize: Long = 0

    @JsonFieldName("javaHeapStat")
    val javaHeapStat: MemoryStat = MemoryStat()

    @JsonFieldName("nativeHeapStat")
    val nativeHeapStat: MemoryStat = MemoryStat()

    @JsonFieldName("codeSizeStat")
    val codeSizeStat: MemoryStat = MemoryStat()

    @JsonFieldName("stackStat")
    val stackStat: MemoryStat = MemoryStat()

    @JsonFieldName("graphicsStat")
    val graphicsStat: MemoryStat = MemoryStat()

    @JsonFieldName("privateOtherStat")
    val privateOtherStat: MemoryStat = MemoryStat()

    @JsonFieldName("systemStat")
    val systemStat: MemoryStat = MemoryStat()

    @JsonFieldName("totalPssStat")
    val totalPssStat: MemoryStat = MemoryStat()

    @JsonFieldName("totalSwapStat")
    val totalSwapStat: MemoryStat = MemoryStat()

    /**
     * Object.clone copies fields shallowly, so a clone shares the same MemoryStat objects with the
     * original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
