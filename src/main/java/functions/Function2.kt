/*
 * Declares a two-argument callable whose invoke accepts any values and returns nothing.
 */
package functions

public interface Function2<in P1, in P2, out R> {
    public operator fun invoke(p1: Any?, p2: Any?): Unit
}
