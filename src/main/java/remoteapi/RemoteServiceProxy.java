package remoteapi;

import android.os.IBinder;

import binder.StubProxy;

/**
 * The app-side proxy of the remote Play-services service.
 */
public class RemoteServiceProxy extends StubProxy {

    public RemoteServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
