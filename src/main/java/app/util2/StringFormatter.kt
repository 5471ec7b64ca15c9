/*
 * Fills the positional placeholders ${0}, ${1}… with the argument strings in order, so
 * format("${0}-${1}", "a", 2) yields "a-2".
 */
package app.util2

object StringFormatter {

    const val ZERO = 0

    private val mCaches = HashMap<String, String>()

    fun format(format: String, vararg args: Any): String {
        var value = format
        if (args.isNotEmpty()) {
            args.forEachIndexed { index, input ->
                value = value.replace("\${$index}", input.toString())
            }
        }
        return value
    }
}
