package util

/**
 * Journal type codes are 1..3, 0 meaning none.
 */
object TypeOrdinals {
    /**
     * The 0..2 that intents carry and file names use.
     */
    fun ordinalOf(type: Int): Int = type - 1

    /**
     * The first [n] type codes, 1..n.
     */
    fun valuesOf(n: Int): IntArray = IntArray(n) { it + 1 }
}
