package ranges

/**
 * Values from [start] toward [endInclusive], [step] apart; a negative [step] goes backwards.
 *
 * @throws IllegalArgumentException if [step] is zero or Int.MIN_VALUE
 */
public open class IntProgression(
    start: Int,
    endInclusive: Int,
    step: Int
) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // lastElement negates step, and negating Int.MIN_VALUE overflows back to itself.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Int = start

    /**
     * The last element in the progression.
     */
    public val last: Int = lastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Int = step

    final override fun iterator(): Iterator<Int> = IntProgressionIterator(first, last, step)
}

// Remainder of value by modulus, always in 0 until modulus
private fun positiveMod(value: Int, modulus: Int): Int {
    // % keeps the dividend's sign: -7 % 3 is -1, corrected to 2.
    val remainder = value % modulus
    return if (remainder < 0) remainder + modulus else remainder
}

private fun differenceModulo(a: Int, b: Int, modulus: Int): Int =
    positiveMod(positiveMod(a, modulus) - positiveMod(b, modulus), modulus)

// Moves the end bound back to the last value reachable from start by whole steps
private fun lastElement(start: Int, end: Int, step: Int): Int {
    if (step > 0) {
        // E.g. start 1, end 10, step 4: (10 - 1) mod 4 is 1, so last is 9.
        return if (start < end) end - differenceModulo(end, start, step) else end
    }
    // Unreachable via the constructor: init runs first and rejects zero.
    if (step >= 0) throw IllegalArgumentException("Step is zero.")
    return if (start > end) end + differenceModulo(start, end, -step) else end
}
