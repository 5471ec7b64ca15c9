/*
 * Lays out the date groups of a media grid as consecutive vertical ranges and derives quick-scroll
 * slider labels. Callers set the size fields, dateGroups, monthGroups, totalSpan, minGap, mode and
 * qMediaList, then call computeLayout to fill keyToRange, rangeToKey, totalHeight, scale and
 * ranges. Mode 0 labels changes in a key's first dash-separated field, and mode 1 labels changes
 * in its second.
 */
package app.slider

import album.media.MediaItem
import java.text.SimpleDateFormat

class SliderRangeCalculator {

    var width: Int = 0
    var height: Int = 0
    var mode: Int = 0
    var itemsPerRow: Int = 0

    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val dateGroups = LinkedHashMap<String, Int>()
    val monthGroups = LinkedHashMap<String, Int>()
    val dayGroups = LinkedHashMap<String, Int>()
    val rangeToKey = HashMap<FloatRange, String>()
    val keyToRange = HashMap<String, FloatRange>()

    lateinit var qMediaList: List<MediaItem>
    var scale: Float = 0f
    var totalHeight: Float = 0f
    var rowHeight: Float = 0f
    var minGap: Int = 0
    var totalSpan: Int = 0
    /**
     * Typed as read-only but created as an ArrayList, which computeLayout casts to and refills
     * with label and offset pairs.
     */
    val ranges: List<Pair<String, Float>> = ArrayList()
    var itemSpacing: Float = 0f

    /** Builds the offset range of every date group and the labels shown along the slider. */
    fun computeLayout() {
        rangeToKey.clear()
        val size = qMediaList.size
        val columns = itemsPerRow
        // (width / height) * height reduces to width, so rowHeight is width over the total row
        // count: width 1000, 50 items and 4 per row give 13 rows and about 76.9.
        rowHeight = (width.toFloat() / height.toFloat()) * height.toFloat() / (if (size % columns != 0) size / columns + 1 else size / columns)
        var accumulatedHeight = 0f

        for ((key, value) in dateGroups) {
            val groupColumns = itemsPerRow
            // Rounds up, so 5 items at 4 per row take 2 rows; each group's range starts where the
            // previous one ended.
            val rows = (if (value % groupColumns != 0) value / groupColumns + 1 else value / groupColumns).toFloat()
            val groupEnd = accumulatedHeight + rowHeight * rows
            val range = FloatRange(accumulatedHeight, groupEnd)
            rangeToKey[range] = key
            keyToRange[key] = range
            accumulatedHeight = groupEnd
        }
        totalHeight = accumulatedHeight
        // Dividing a range start by scale maps content height onto the slider span.
        scale = totalHeight / totalSpan

        val rangeList = ranges as ArrayList<Pair<String, Float>>
        rangeList.clear()
        val iterator = dateGroups.entries.iterator()
        if (iterator.hasNext()) {
            var key = iterator.next().key
            var startMonth: String
            var startDay: String
            // The first key needs a dash, or split[1] throws; its fields seed the current month
            // and day.
            val split = key.split("-")
            startMonth = split[0]
            startDay = split[1]
            var prevOffset = 0f
            var firstFlag = true
            while (iterator.hasNext()) {
                key = iterator.next().key
                val parts = key.split("-")
                when (mode) {
                    0 -> {
                        if (monthGroups.containsKey(parts[0]) && parts[0] != startMonth) {
                            val currentRange = keyToRange[key]!!
                            val currentOffset = currentRange.start / scale
                            // The first change picks the top label: if it lies more than minGap
                            // below 0, the starting field stays at 0; otherwise the new field
                            // takes its own offset. With minGap 40, a change at 25 gives only the
                            // new field at 25.
                            if (firstFlag) {
                                if (currentOffset - prevOffset > minGap) {
                                    rangeList.add(Pair(startMonth, 0f))
                                } else {
                                    rangeList.add(Pair(parts[0], currentOffset))
                                }
                                firstFlag = false
                            } else if (currentOffset - prevOffset > minGap) {
                                rangeList.add(Pair(parts[0], currentOffset))
                            }
                            startMonth = parts[0]
                            prevOffset = currentOffset
                        }
                    }
                    1 -> {
                        if (parts[1] != startDay) {
                            val currentRange = keyToRange[key]!!
                            val currentOffset = currentRange.start / scale
                            if (firstFlag) {
                                if (currentOffset - prevOffset > minGap) {
                                    rangeList.add(Pair(startDay, 0f))
                                } else {
                                    rangeList.add(Pair(parts[1], currentOffset))
                                }
                                firstFlag = false
                            } else if (currentOffset - prevOffset > minGap) {
                                rangeList.add(Pair(parts[1], currentOffset))
                            }
                            startDay = parts[1]
                            prevOffset = currentOffset
                        }
                    }
                }
            }
            // key now holds the last group; if it starts more than minGap past the last change,
            // the current field is added at that change's offset.
            when (mode) {
                0 -> {
                    val lastRange = keyToRange[key]!!
                    val endOffset = lastRange.start / scale
                    if (endOffset - prevOffset > minGap) {
                        rangeList.add(Pair(startMonth, prevOffset))
                    }
                }
                1 -> {
                    val lastRange = keyToRange[key]!!
                    val endOffset = lastRange.start / scale
                    if (endOffset - prevOffset > minGap) {
                        rangeList.add(Pair(startDay, prevOffset))
                    }
                }
            }
        }
    }
}
