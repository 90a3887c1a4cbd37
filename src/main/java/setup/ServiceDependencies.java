package setup;

/**
 * The parts a composed service is made of: what it is built on and its configuration.
 */
public final class ServiceDependencies {

    public final Object dependency;
    public final Object config;

    public ServiceDependencies(Object dependency, Object config) {
        this.dependency = dependency;
        this.config = config;
    }
}
