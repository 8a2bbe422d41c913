/*
 * Builds component specs that publish a LibraryInfo. create fixes both name and version up front
 * and returns them through a constant provider. createWithContext instead declares a Context
 * requirement. It defers the version to a provider that is called with that Context when the
 * component is built.
 */
package app.library;

import android.content.Context;

import components.ComponentSpec;
import components.ConstantProvider;
import components.Requirement;

public final class LibraryVersionComponents {
    public static ComponentSpec<?> create(String name, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        builder.factory = new ConstantProvider(0, libraryVersion);
        return builder.build();
    }

    public static ComponentSpec<?> createWithContext(String name, VersionProvider<Context> versionProvider) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        builder.add(new Requirement(1, 0, Context.class));
        builder.factory = new LibraryVersionComponent(name, versionProvider);
        return builder.build();
    }

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }
}
