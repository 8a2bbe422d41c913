/*
 * A loaded value with its class and size, plus a cleanup call that releases it.
 */
package resource;

/**
 * Data held in memory or on disk, with its class and size.
 */
public interface DataResource {
    void cleanup();

    Class<?> getDataClass();

    int getSize();

    Object get();
}
