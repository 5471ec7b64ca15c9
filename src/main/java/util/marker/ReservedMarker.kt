/*
 * Empty open class with no members; subclasses can extend it.
 */
package util.marker

open class ReservedMarker
