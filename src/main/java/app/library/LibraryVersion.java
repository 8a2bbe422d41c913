/*
 * Immutable value pairing a library name with a version; the constructor requires both to be
 * non-null. Equality accepts any LibraryInfo with the same name and version. hashCode mixes the
 * two string hashes with the multiplier 1000003, so equal values hash alike.
 */
package app.library;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Comparing through the LibraryInfo getters lets a different LibraryInfo implementation
        // with the same values count as equal.
        if (other instanceof LibraryInfo) {
            LibraryInfo info = (LibraryInfo) other;
            return this.libraryName.equals(info.getLibraryName()) && this.version.equals(info.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With name hash h1 and version hash h2, the result is ((h1 ^ 1000003) * 1000003) ^ h2.
        // The multiplication wraps on int overflow as usual.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        String versionText = this.version;
        StringBuilder builder = new StringBuilder(name.length() + 37 + versionText.length());
        builder.append("LibraryVersion{libraryName=");
        builder.append(name);
        builder.append(", version=");
        builder.append(versionText);
        builder.append("}");
        return builder.toString();
    }
}
