/*
 * A ComponentSpec is built once through Builder. Each add call collects a requirement, the public
 * type and factory fields are set directly, and build freezes the result.
 */
package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a component: the class it provides, its type, what it requires and the factory that
 * creates it from a Container.
 */
public final class ComponentSpec<T> {
    public final Class<T> provided;
    public final int type;
    /**
     * An unmodifiable copy made by build.
     */
    public final List<Requirement> requirements;
    public final InstanceProvider factory;

    private ComponentSpec(Class<T> provided, int type, List<Requirement> requirements, InstanceProvider factory) {
        this.provided = provided;
        this.type = type;
        this.requirements = requirements;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> provided) {
        return new Builder<>(provided);
    }

    public static final class Builder<T> {
        private final Class<T> provided;
        /**
         * Grows with each add in call order; duplicates are kept.
         */
        private final List<Requirement> requirements = new ArrayList<>();
        /**
         * Stays 0 unless it is set before build.
         */
        public int type;
        /**
         * Stays null unless it is set; build does not check it.
         */
        public InstanceProvider factory;

        private Builder(Class<T> provided) {
            this.provided = provided;
        }

        public Builder<T> add(Requirement requirement) {
            requirements.add(requirement);
            return this;
        }

        public ComponentSpec<T> build() {
            // The list is copied before it is wrapped, so later adds leave a built spec unchanged
            // and one builder can make several specs.
            return new ComponentSpec<>(provided, type, Collections.unmodifiableList(new ArrayList<>(requirements)), factory);
        }
    }
}
