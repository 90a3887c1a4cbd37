package remoteapi;

import client.BaseClient;

/**
 * The client of the remote Play-services API; its service is a {@link RemoteServiceProxy}.
 */
public abstract class RemoteClient extends BaseClient {
}
