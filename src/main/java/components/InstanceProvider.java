/*
 * Makes a component's instance, taking whatever the component requires from the given container.
 */
package components;

public interface InstanceProvider {
    Object create(Container container);
}
