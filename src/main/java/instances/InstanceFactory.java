package instances;

/**
 * Makes one instance of a component.
 */
public interface InstanceFactory {

    Object create();
}
