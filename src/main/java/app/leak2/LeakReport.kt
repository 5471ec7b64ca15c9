/*
 * Data model for a memory-leak report, serialized with Gson into JSON: one metadata block plus
 * lists of leak chains, leaking classes and leaking objects. Each SerializedName repeats its
 * property name, which keeps the JSON keys fixed if a property is renamed. The three lists start
 * empty and are filled in place, so they serialize as arrays even when nothing was added, while
 * unset string fields stay null.
 */
package app.leak2

import com.google.gson.annotations.SerializedName

/**
 * 内存泄漏分析结果，基于此数据系列化成所需的json.
 */
class LeakReport {
    /**
     * Null until assigned; under Gson's default settings a null field is left out of the output.
     */
    @SerializedName("metaData")
    var metaData: MetaData? = null

    @SerializedName("leakTraceChains")
    val leakTraceChains = mutableListOf<LeakTraceChain>()

    @SerializedName("leakClasses")
    val leakClasses = mutableListOf<LeakClass>()

    @SerializedName("leakObjects")
    val leakObjects = mutableListOf<LeakObject>()

    /**
     * Device, memory, file and thread figures plus step timings; every scalar here is a String, so
     * even counts go into the JSON as strings rather than numbers.
     */
    class MetaData {
        @SerializedName("buildModel")
        var buildModel: String? = null

        @SerializedName("currentPage")
        var currentPage: String? = null

        @SerializedName("deviceMemAvailable")
        var deviceMemAvailable: String? = null

        @SerializedName("deviceMemTotal")
        var deviceMemTotal: String? = null

        @SerializedName("dumpReason")
        var dumpReason: String? = null

        @SerializedName("extDetail")
        var extDetail: String? = null

        @SerializedName("fdCount")
        var fdCount: String? = null

        // Null rather than empty when unset, so under default Gson settings the key is omitted
        // instead of written as an empty array.
        @SerializedName("fdList")
        var fdList: List<String>? = null

        @SerializedName("filterInstanceTime")
        var filterInstanceTime: String? = null

        @SerializedName("findGCPathTime")
        var findGCPathTime: String? = null

        @SerializedName("jvmFree")
        var jvmFree: String? = null

        @SerializedName("jvmMax")
        var jvmMax: String? = null

        @SerializedName("jvmTotal")
        var jvmTotal: String? = null

        @SerializedName("manufacture")
        var manufacture: String? = null

        @SerializedName("pss")
        var pss: String? = null

        @SerializedName("rss")
        var rss: String? = null

        // build code
        @SerializedName("sdkInt")
        var sdkInt: String? = null

        // thread in process number.
        @SerializedName("threadCount")
        var threadCount: String? = null

        @SerializedName("threadList")
        var threadList: List<String>? = null

        @SerializedName("time")
        var time: String? = null

        @SerializedName("usageSeconds")
        var usageSeconds: String? = null

        @SerializedName("vss")
        var vss: String? = null
    }

    /**
     * One leak chain: descriptive strings, a count and an ordered tracePath of nodes.
     */
    class LeakTraceChain {
        @SerializedName("detailDescription")
        var detailDescription: String? = null

        @SerializedName("gcRoot")
        var gcRoot :String? = null

        @SerializedName("labels")
        var labels: String? = null

        @SerializedName("leakObjectId")
        var leakObjectId :String? = null

        @SerializedName("leakReason")
        var leakReason: String? = null

        @SerializedName("leakType")
        var leakType: String? = null

        /**
         * The only numeric field in the report, an Int defaulting to 0, so it is written as 0 even
         * when never set.
         */
        @SerializedName("sameLeakSize")
        var sameLeakSize = 0

        @SerializedName("shortDescription")
        var shortDescription: String? = null

        @SerializedName("signature")
        var signature :String? = null

        /**
         * A var, unlike the top-level lists, so a whole path list can be swapped in; it starts
         * empty.
         */
        @SerializedName("tracePath")
        var tracePath = mutableListOf<TraceNode>()

        /**
         * One step of a path: the declaring class, the reference name and its type, plus
         * extDetail.
         */
        class TraceNode {
            @SerializedName("declaredClassName")
            var declaredClassName :String? = null

            @SerializedName("extDetail")
            var extDetail :String? = null

            @SerializedName("referenceName")
            var referenceName: String? = null

            @SerializedName("referenceType")
            var referenceType: String? = null
        }
    }

    /**
     * Per-class summary; objectCount and totalSize are strings, like the metadata figures.
     */
    class LeakClass {
        @SerializedName("className")
        var className :String? = null

        @SerializedName("extDetail")
        var extDetail: String? = null

        @SerializedName("objectCount")
        var objectCount:String? = null

        @SerializedName("totalSize")
        var totalSize :String? = null
    }

    /**
     * A single object entry; objectId and size are strings as well.
     */
    class LeakObject {
        @SerializedName("className")
        var className :String? = null

        @SerializedName("extDetail")
        var extDetail :String? = null

        @SerializedName("objectId")
        var objectId :String? = null

        @SerializedName("size")
        var size :String? = null
    }
}
