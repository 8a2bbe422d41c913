/*
 * Gives Java callers the type-code mapping as a static method.
 */
package types

import util.TypeOrdinals

object JournalTypes {
    /**
     * The number that file names use for a type code: its ordinal.
     */
    @JvmStatic
    fun getId(type: Int): Int = TypeOrdinals.ordinalOf(type)
}
