/*
 * A factory for a component whose instance already exists; create ignores the container and
 * returns the same value on every call.
 */
package components;

/**
 * Returns the value it was given, whatever the container holds.
 */
public final class ConstantProvider implements InstanceProvider {
    public final int type;
    public final Object value;

    public ConstantProvider(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Object create(Container container) {
        return value;
    }
}
