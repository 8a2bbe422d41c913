package base

import ranges.IntProgression
import ranges.IntRange

/**
 * Returns the index of the first occurrence of " " at or after [startIndex],
 * optionally ignoring case, or -1 if none found.
 */
fun String.indexOfSpace(startIndex: Int, ignoreCase: Boolean): Int {
    if (!ignoreCase) {
        return indexOf(" ", startIndex)
    }
    // A negative start is clamped to 0.
    var index = if (startIndex < 0) 0 else startIndex
    // coerceAtMost(length) leaves length unchanged, so the range is index..length inclusive.
    val progression: IntProgression = IntRange(index, length.coerceAtMost(length))
    val step = progression.step
    val last = progression.last
    // A start past length gives an empty range and -1.
    if (step > 0 && index <= last || step < 0 && last <= index) {
        while (true) {
            if (" ".regionMatches(0, this, index, " ".length, ignoreCase)) {
                return index
            }
            if (index == last) {
                break
            }
            index += step
        }
    }
    return -1
}

/**
 * Returns the index of the first '.' at or after [startIndex], or -1 if none found.
 */
fun String.indexOfDot(startIndex: Int = 0): Int = indexOf('.', startIndex)
