package configs;

/**
 * The configuration a composed service is built with.
 */
public interface ServiceConfig {
}
