package components;

/**
 * Hands a factory the instances that its component requires.
 */
public interface Container {
    <T> T get(Class<T> type);
}
