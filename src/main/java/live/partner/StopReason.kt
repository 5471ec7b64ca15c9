/*
 * Enumerates four stop values; PartnerState defaults its stopReason and source fields to UNKNOWN.
 */
package live.partner

enum class StopReason {
    UNKNOWN, ON_DESTROY, STOP_LIVE, STOP_PUSH
}
