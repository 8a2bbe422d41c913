/*
 * Records one throwable as suppressed by another when the runtime provides
 * Throwable.addSuppressed, and does nothing where it does not. The method is looked up by
 * reflection once, in a holder object.
 */
package util.throwable

import java.lang.reflect.Method

open class SuppressedExceptionHelper {
    // Resolves Throwable.addSuppressed reflectively; stays null where the runtime lacks it
    object AddSuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            // Only public methods are searched, and a match needs exactly one Throwable parameter.
            val throwableMethods = Throwable::class.java.methods
            var addSuppressed: Method? = null
            for (m in throwableMethods) {
                if (m.name == "addSuppressed") {
                    val parameterTypes = m.parameterTypes
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        addSuppressed = m
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressed
            for (m in throwableMethods) {
                if (m.name == "getSuppressed") {
                    break
                }
            }
        }
    }

    open fun addSuppressedSafely(cause: Throwable, e: Throwable) {
        val addSuppressedMethod: Method? = AddSuppressedMethodHolder.addSuppressedMethod
        if (addSuppressedMethod != null) {
            // Exceptions raised by the reflective call propagate to the caller.
            addSuppressedMethod.invoke(cause, e)
        }
    }
}
