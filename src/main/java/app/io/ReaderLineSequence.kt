/*
 * Wraps a BufferedReader as a sequence of its lines, one readLine per line consumed; the reader is
 * never closed here.
 */
package app.io

import app.seq.Sequence
import java.io.BufferedReader

/** The lines of a reader, read lazily; the reader can be iterated only once. */
class ReaderLineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextValue: String? = null
        private var done = false

        // Reads ahead at most one line into nextValue; done stops further reads after the first
        // null, so repeated calls at the end read nothing more.
        override fun hasNext(): Boolean {
            if (nextValue == null && !done) {
                nextValue = reader.readLine()
                if (nextValue == null) done = true
            }
            return nextValue != null
        }

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            val answer = nextValue!!
            nextValue = null
            return answer
        }
    }
}
