/*
 * Records one dependency of a component: the class it requires plus two integer codes, kept
 * exactly as given.
 */
package components;

/**
 * A dependency that a component declares on another class.
 */
public final class Requirement {
    public final int type;
    public final int injection;
    public final Class<?> dependency;

    public Requirement(int type, int injection, Class<?> dependency) {
        this.type = type;
        this.injection = injection;
        this.dependency = dependency;
    }
}
