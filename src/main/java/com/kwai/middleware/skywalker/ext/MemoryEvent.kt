/*
 * Holds one memory snapshot for Gson JSON: two long limits that default to 0, and nine MemoryStat
 * groups, each created empty at construction and never reassigned.
 */
package com.kwai.middleware.skywalker.ext

import com.google.gson.annotations.SerializedName
import memory.MemoryStat

class MemoryEvent : Cloneable {
    @SerializedName("maxJvmHeapSize")
    var maxJvmHeapSize: Long = 0

    @SerializedName("maxRamSize")
    var maxRamSize: Long = 0

    @SerializedName("javaHeapStat")
    val javaHeapStat: MemoryStat = MemoryStat()

    @SerializedName("nativeHeapStat")
    val nativeHeapStat: MemoryStat = MemoryStat()

    @SerializedName("codeSizeStat")
    val codeSizeStat: MemoryStat = MemoryStat()

    @SerializedName("stackStat")
    val stackStat: MemoryStat = MemoryStat()

    @SerializedName("graphicsStat")
    val graphicsStat: MemoryStat = MemoryStat()

    @SerializedName("privateOtherStat")
    val privateOtherStat: MemoryStat = MemoryStat()

    @SerializedName("systemStat")
    val systemStat: MemoryStat = MemoryStat()

    @SerializedName("totalPssStat")
    val totalPssStat: MemoryStat = MemoryStat()

    @SerializedName("totalSwapStat")
    val totalSwapStat: MemoryStat = MemoryStat()

    /**
     * Object.clone copies shallowly, so a clone shares the same nine MemoryStat instances with the
     * original, and a change made through one shows in the other.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
