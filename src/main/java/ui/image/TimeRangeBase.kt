/*
 * An abstract base that takes start and end times but stores neither.
 */
package ui.image

abstract class TimeRangeBase(startTime: Long, endTime: Long)
