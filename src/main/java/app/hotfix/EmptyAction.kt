/*
 * A shared no-op callback for any slot that expects a () -> Unit.
 */
package app.hotfix

internal object EmptyAction: () -> Unit {
    override fun invoke() {
    }
}
