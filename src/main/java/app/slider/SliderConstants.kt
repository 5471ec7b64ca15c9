/*
 * Holds process-wide slider state: a date formatter, a calendar, weekday string ids ordered Sunday
 * first, and mutable pivot, anchor and pending-range values. today and todayText are captured once
 * when the object initializes and are not refreshed afterward.
 */
package app.slider

import com.kwai.kibt.livepartner.game.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object SliderConstants {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val calendar: Calendar = Calendar.getInstance()

    val weekdayResIds: Array<Int> = arrayOf(
            R.string.ksalbum_sunday,
            R.string.ksalbum_monday,
            R.string.ksablum_tuesday,
            R.string.ksalbum_wednesday,
            R.string.ksablum_thursday,
            R.string.ksalbum_friday,
            R.string.ksablum_saturday
    )

    var pivotDate: String? = null
    var anchorDate: String? = null
    val today: Date

    val todayText: String

    var pendingRanges: ArrayList<Pair<String, Int>>? = null

    init {
        today = Date(calendar.timeInMillis)
        todayText = dateFormat.format(today)
    }
}
