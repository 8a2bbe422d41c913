/*
 * Factory that builds a LibraryVersion when the container asks for it. At that point it takes the
 * Context from the container and asks the version provider for the version string. A null version
 * makes the LibraryVersion constructor throw.
 */
package app.library;

import android.content.Context;

import components.Container;
import components.InstanceProvider;

public final class LibraryVersionComponent implements InstanceProvider {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(Container container) {
        Context context = container.get(Context.class);
        String version = this.versionProvider.getVersion(context);
        return new LibraryVersion(this.libraryName, version);
    }
}
