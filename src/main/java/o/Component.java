/*
 * Builds a component registration: the types it provides, the dependencies it needs, an
 * instantiation code, a type code, a factory and published event types. Callers get one through
 * the static of method. That method feeds the instance and types into a Builder, whose build step
 * checks the factory and copies the collected sets. The finished Component keeps only read-only
 * views of those sets.
 */
package o;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component<T> {
    final int instantiation;
    final ComponentFactory<T> factory;
    final Set<Dependency> dependencies;
    final Set<Class<? super T>> interfaces;
    final int type;
    final Set<Class<?>> publishedEvents;

    /**
     * Wraps each set in an unmodifiable view; build passes fresh copies of the interface and
     * dependency sets, so later edits to the Builder do not reach a built Component.
     */
    private Component(Set<Class<? super T>> interfaceSet, Set<Dependency> dependencySet, int instantiation, int type, ComponentFactory<T> componentFactory, Set<Class<?>> eventSet) {
        this.interfaces = Collections.unmodifiableSet(interfaceSet);
        this.dependencies = Collections.unmodifiableSet(dependencySet);
        this.instantiation = instantiation;
        this.type = type;
        this.factory = componentFactory;
        this.publishedEvents = Collections.unmodifiableSet(eventSet);
    }

    @SafeVarargs
    public static <T> Component<T> of(T t, Class<T> clazz, Class<? super T> ... clazzArray) {
        Builder<T> builder = new Builder<T>(clazz, clazzArray);
        builder.factory = (ComponentFactory) new InstanceFactory(t);
        return builder.build();
    }

    public final String toString() {
        return "Component<" + Arrays.toString(this.interfaces.toArray()) + ">{" + this.instantiation + ", type=" + this.type + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }

    public static final class Builder<T> {
        public int type;
        public final Set<Class<? super T>> interfaces;
        public final Set<Dependency> dependencies;
        private Set<Class<?>> publishedEvents;
        public int instantiation;
        public ComponentFactory<T> factory;

        @SafeVarargs
        private Builder(Class<T> clazz, Class<? super T> ... clazzArray) {
            this.interfaces = new HashSet<Class<? super T>>();
            this.dependencies = new HashSet<Dependency>();
            this.type = 0;
            this.instantiation = 0;
            this.publishedEvents = new HashSet<Class<?>>();
            if (clazz == null) {
                throw new NullPointerException("Null interface");
            }
            this.interfaces.add(clazz);
            // Every extra type is checked before any of them is added.
            for (Class<? super T> additional : clazzArray) {
                if (additional == null) {
                    throw new NullPointerException("Null interface");
                }
            }
            Collections.addAll(this.interfaces, clazzArray);
        }

        public final Builder<T> addDependency(Dependency dependency) {
            // Rejects a dependency on a type this component itself provides; for example, a
            // component providing Runnable cannot depend on Runnable. A null dependency fails here
            // with NullPointerException.
            if (this.interfaces.contains(dependency.interfaceClass)) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            this.dependencies.add(dependency);
            return this;
        }

        public final Builder<T> setInstantiation(int instantiation) {
            // Zero counts as unset, so the value can be set once; a second call after a non-zero
            // value throws.
            if (this.instantiation != 0) {
                throw new IllegalStateException("Instantiation type has already been set.");
            }
            this.instantiation = instantiation;
            return this;
        }

        public final Component<T> build() {
            if (this.factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<T>(new HashSet<Class<? super T>>(this.interfaces), new HashSet<Dependency>(this.dependencies), this.instantiation, this.type, this.factory, this.publishedEvents);
        }
    }
}
