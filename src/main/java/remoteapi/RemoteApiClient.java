package remoteapi;

/**
 * The app-side API object of the remote Play-services service that requests are made through.
 */
public interface RemoteApiClient {
}
