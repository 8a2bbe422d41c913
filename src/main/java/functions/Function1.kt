/*
 * Declares a one-argument callable whose invoke accepts any value and returns nothing.
 */
package functions

public interface Function1<in P1, out R> {
    public operator fun invoke(p1: Any?): Unit
}
