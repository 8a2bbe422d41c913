/*
 * Attaches the suppressed throwable to the cause with Throwable.addSuppressed, and subclasses
 * cannot override this.
 */
package errors

import util.throwable.SuppressedExceptionHelper

open class ExceptionSuppressor : SuppressedExceptionHelper() {

    final override fun addSuppressedSafely(cause: Throwable, suppressed: Throwable) {
        cause.addSuppressed(suppressed)
    }
}
