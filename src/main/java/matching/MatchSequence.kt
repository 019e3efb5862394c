/*
 * Lazily splits a character sequence into the index ranges between matches, where nextMatch
 * returns each match as a start index and a length, or null when none remain. The iterator works
 * out one range ahead in calcNext and keeps it until next hands it out, so hasNext can be called
 * any number of times. A positive limit caps the number of ranges, and the last range holds the
 * rest of the input.
 */
package matching

class MatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (input: CharSequence, startIndex: Int) -> Pair<Int, Int>?
): Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: IntRange? = null

        private var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextIndex: Int = nextSearchIndex
        private var counter: Int = 0

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = nextIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = nextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = nextIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        // With input "a,b" and a comma match at 1 of length 1, this yields 0..0
                        // and resumes at 2; the null that follows yields 2..2.
                        val (index, length) = match
                        nextItem = nextIndex until index
                        nextIndex = index + length
                        // Steps past an empty match so the next search doesn't find it again at
                        // the same index.
                        nextSearchIndex = nextIndex + if (length == 0) 1 else 0
                    }
                }

                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
