/*
 * A library's name and version, read through two getters that each subclass supplies.
 */
package app.library;

/**
 * A library's name and version.
 */
public abstract class LibraryInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
