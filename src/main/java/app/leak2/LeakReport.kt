package app.leak2

import app.serialization.JsonFieldName

/**
 * 内存泄漏分析结果，基于此数据系列化成所需的json.
 */
class LeakReport {
    /**
     * JSON keys come from JsonFieldName, not property names; renaming a property keeps its key,
     * while editing the annotation changes it.
     */
    @JsonFieldName("metaData")
    var metaData: MetaData? = null

    /**
     * The three lists start empty and are filled in place; their references never change.
     */
    @JsonFieldName("leakTraceChains")
    val leakTraceChains = mutableListOf<LeakTraceChain>()

    @JsonFieldName("leakClasses")
    val leakClasses = mutableListOf<LeakClass>()

    @JsonFieldName("leakObjects")
    val leakObjects = mutableListOf<LeakObject>()

    /**
     * Every field is a nullable string or string list, numeric readings such as memory sizes,
     * counts and times included.
     */
    class MetaData {
        @JsonFieldName("buildModel")
        var buildModel: String? = null

        @JsonFieldName("currentPage")
        var currentPage: String? = null

        @JsonFieldName("deviceMemAvailable")
        var deviceMemAvailable: String? = null

        @JsonFieldName("deviceMemTotal")
        var deviceMemTotal: String? = null

        @JsonFieldName("dumpReason")
        var dumpReason: String? = null

        @JsonFieldName("extDetail")
        var extDetail: String? = null

        @JsonFieldName("fdCount")
        var fdCount: String? = null

        @JsonFieldName("fdList")
        var fdList: List<String>? = null

        @JsonFieldName("filterInstanceTime")
        var filterInstanceTime: String? = null

        @JsonFieldName("findGCPathTime")
        var findGCPathTime: String? = null

        @JsonFieldName("jvmFree")
        var jvmFree: String? = null

        @JsonFieldName("jvmMax")
        var jvmMax: String? = null

        @JsonFieldName("jvmTotal")
        var jvmTotal: String? = null

        @JsonFieldName("manufacture")
        var manufacture: String? = null

        @JsonFieldName("pss")
        var pss: String? = null

        @JsonFieldName("rss")
        var rss: String? = null

        // build code
        @JsonFieldName("sdkInt")
        var sdkInt: String? = null

        // thread in process number.
        @JsonFieldName("threadCount")
        var threadCount: String? = null

        @JsonFieldName("threadList")
        var threadList: List<String>? = null

        @JsonFieldName("time")
        var time: String? = null

        @JsonFieldName("usageSeconds")
        var usageSeconds: String? = null

        @JsonFieldName("vss")
        var vss: String? = null
    }

    class LeakTraceChain {
        @JsonFieldName("detailDescription")
        var detailDescription: String? = null

        @JsonFieldName("gcRoot")
        var gcRoot :String? = null

        @JsonFieldName("labels")
        var labels: String? = null

        @JsonFieldName("leakObjectId")
        var leakObjectId :String? = null

        @JsonFieldName("leakReason")
        var leakReason: String? = null

        @JsonFieldName("leakType")
        var leakType: String? = null

        /**
         * This is the only non-string field, an Int that defaults to 0 rather than null.
         */
        @JsonFieldName("sameLeakSize")
        var sameLeakSize = 0

        @JsonFieldName("shortDescription")
        var shortDescription: String? = null

        @JsonFieldName("signature")
        var signature :String? = null

        /**
         * A reassignable var, unlike the report's top-level lists; it starts empty.
         */
        @JsonFieldName("tracePath")
        var tracePath = mutableListOf<TraceNode>()

        class TraceNode {
            @JsonFieldName("declaredClassName")
            var declaredClassName :String? = null

            @JsonFieldName("extDetail")
            var extDetail :String? = null

            @JsonFieldName("referenceName")
            var referenceName: String? = null

            @JsonFieldName("referenceType")
            var referenceType: String? = null
        }
    }

    /**
     * Count and total size are strings, like the single size in LeakObject.
     */
    class LeakClass {
        @JsonFieldName("className")
        var className :String? = null

        @JsonFieldName("extDetail")
        var extDetail: String? = null

        @JsonFieldName("objectCount")
        var objectCount:String? = null

        @JsonFieldName("totalSize")
        var totalSize :String? = null
    }

    class LeakObject {
        @JsonFieldName("className")
        var className :String? = null

        @JsonFieldName("extDetail")
        var extDetail :String? = null

        @JsonFieldName("objectId")
        var objectId :String? = null

        @JsonFieldName("size")
        var size :String? = null
    }
}
