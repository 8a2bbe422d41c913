/*
 * Plain JVM tests of the app's helpers that need no Android classes. They cover progressions and
 * ranges, string search, lambda names, suppressed exceptions, library versions and the byte
 * loaders. Each test makes fresh objects and asserts exact values, so a changed edge case shows up
 * as a failing number.
 */
package library

import app.data.ByteArrayLoader
import app.data.ByteBufferFetcher
import app.library.LibraryInfo
import app.library.LibraryVersion
import base.indexOfDot
import base.indexOfSpace
import errors.ExceptionSuppressor
import lambdas.Lambda
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import ranges.IntProgression
import ranges.IntRange
import util.throwable.SuppressedExceptionHelper
import java.io.File
import java.nio.ByteBuffer

/** Job 10, the parts that need no Android class. */
class LibraryPartsTest {
    @Test
    fun progressionsEndOnTheLastReachableValue() {
        // Counting up from 1 by 4 gives 1, 5 and 9; the next value, 13, passes 10, so last is 9.
        assertEquals(9, IntProgression(1, 10, 4).last)
        // Counting down from 10 by 4 gives 10, 6 and 2; the next value, -2, is below 1.
        assertEquals(2, IntProgression(10, 1, -4).last)
        assertEquals(listOf(1, 5, 9), IntProgression(1, 10, 4).toList())
        assertEquals(listOf(10, 6, 2), IntProgression(10, 1, -4).toList())
        // A zero step is refused, and so is Int.MIN_VALUE, whose negation overflows.
        assertThrows(IllegalArgumentException::class.java) { IntProgression(1, 2, 0) }
        assertThrows(IllegalArgumentException::class.java) { IntProgression(1, 2, Int.MIN_VALUE) }
        // A start above the end with a positive step yields no values, and next then throws
        // NoSuchElementException.
        val empty = IntProgression(5, 1, 1).iterator()
        assertEquals(false, empty.hasNext())
        assertThrows(NoSuchElementException::class.java) { empty.next() }
    }

    @Test
    fun emptyRangesAreEqualAndPrintAsBounds() {
        // Any range whose first value is above its last equals EMPTY and hashes to -1.
        assertEquals(IntRange(5, 1), IntRange.EMPTY)
        assertEquals(-1, IntRange(5, 1).hashCode())
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
        assertEquals(IntRange(1, 3).hashCode(), IntRange(1, 3).hashCode())
        // Non-empty ranges hash by their bounds and print as first..last.
        assertEquals("1..3", IntRange(1, 3).toString())
    }

    @Test
    fun stringSearchFindsSpacesAndDots() {
        // In "ab c d", the next space from index 3 is at 4, whichever flag is passed.
        assertEquals(4, "ab c d".indexOfSpace(3, false))
        assertEquals(4, "ab c d".indexOfSpace(3, true))
        // A negative start counts as 0 and finds the space at 2.
        assertEquals(2, "ab c".indexOfSpace(-4, true))
        // A start past the end gives -1, and so does a string with no space.
        assertEquals(-1, "ab c".indexOfSpace(9, true))
        assertEquals(-1, "abc".indexOfSpace(0, true))
        // Without a start index, the search begins at 0; from 2 it skips the first dot.
        assertEquals(1, "a.b.c".indexOfDot())
        assertEquals(3, "a.b.c".indexOfDot(2))
    }

    /**
     * Kotlin's own Function0 prints by its simple name.
     */
    class Plain : Lambda<Unit>(), () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * The Function1 from the functions package prints with its package name and the boxed Integer.
     */
    class Own : Lambda<Unit>(), functions.Function1<Int, Unit> {
        override fun invoke(p1: Any?) = Unit
    }

    @Test
    fun lambdaPrintsItsFunctionType() {
        assertEquals("Function0<kotlin.Unit>", Plain().toString())
        assertEquals("functions.Function1<java.lang.Integer, kotlin.Unit>", Own().toString())
    }

    @Test
    fun suppressedExceptionsAreAttached() {
        // Both helpers must attach the suppressed exception to the cause's suppressed list, and
        // nothing else.
        for (helper in listOf(SuppressedExceptionHelper(), ExceptionSuppressor())) {
            val cause = IllegalStateException("cause")
            val suppressed = RuntimeException("suppressed")
            helper.addSuppressedSafely(cause, suppressed)
            assertArrayEquals(arrayOf<Throwable>(suppressed), cause.suppressed)
        }
    }

    @Test
    fun libraryVersionsCompareByNameAndVersion() {
        val version = LibraryVersion("glide", "4.16")
        val other = object : LibraryInfo() {
            override fun getLibraryName() = "glide"
            override fun getVersion() = "4.16"
        }
        // Equality looks only at name and version, so any LibraryInfo subclass with the same pair
        // counts as equal.
        assertEquals(version, other)
        assertNotEquals(version, LibraryVersion("glide", "4.15"))
        assertEquals(LibraryVersion("glide", "4.16").hashCode(), version.hashCode())
        // toString and both null messages are checked word for word.
        assertEquals("LibraryVersion{libraryName=glide, version=4.16}", version.toString())
        assertEquals("Null libraryName", assertThrows(NullPointerException::class.java) { LibraryVersion(null, "1") }.message)
        assertEquals("Null version", assertThrows(NullPointerException::class.java) { LibraryVersion("a", null) }.message)
    }

    @Test
    fun byteArrayLoaderHoldsBytesOrAFile() {
        val bytes = byteArrayOf(1, 2, 3)
        // From bytes: the data class is ByteArray, the size is the array length, and get returns
        // the very same array.
        val fromBytes = ByteArrayLoader(bytes)
        assertEquals(ByteArray::class.java, fromBytes.dataClass)
        assertEquals(3, fromBytes.size)
        assertSame(bytes, fromBytes.get())
        val file = File("journal.pdf")
        // From a file: the size is 1 whatever the file holds, and journal.pdf need not exist.
        val fromFile = ByteArrayLoader(file)
        assertEquals(File::class.java, fromFile.dataClass)
        assertEquals(1, fromFile.size)
        assertSame(file, fromFile.get())
        // A null of either kind is refused at construction.
        assertThrows(NullPointerException::class.java) { ByteArrayLoader(null as ByteArray?) }
        assertThrows(NullPointerException::class.java) { ByteArrayLoader(null as File?) }
    }

    @Test
    fun byteBufferFetcherRewindsEachTime() {
        // Three bytes; each loop reads two of them, which moves the position forward.
        val buffer = ByteBuffer.wrap(byteArrayOf(7, 8, 9))
        val fetcher = ByteBufferFetcher.ByteBufferFactory().build(buffer)
        assertEquals(ByteBuffer::class.java, ByteBufferFetcher.ByteBufferFactory().dataClass)
        for (read in 1..2) {
            // rewindAndGet returns the same buffer back at position 0, so every read starts at 7.
            val data = fetcher.rewindAndGet() as ByteBuffer
            assertSame(buffer, data)
            assertEquals(7.toByte(), data.get())
            data.get()
        }
    }
}
