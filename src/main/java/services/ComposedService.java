package services;

import configs.ServiceConfig;
import dependencies.ServiceDependency;

/**
 * A service made of its dependency and its configuration.
 */
public final class ComposedService {

    public final ServiceDependency dependency;
    public final ServiceConfig config;

    public ComposedService(ServiceDependency dependency, ServiceConfig config) {
        this.dependency = dependency;
        this.config = config;
    }
}
