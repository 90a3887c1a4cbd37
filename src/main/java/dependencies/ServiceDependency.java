package dependencies;

/**
 * What a composed service is built on.
 */
public interface ServiceDependency {
}
