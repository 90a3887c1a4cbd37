package remote;

/**
 * One call to a Play-services service: run on the connected client, with the task source its
 * result completes.
 */
public interface RemoteTask {

    void accept(Object client, Object taskSource);
}
