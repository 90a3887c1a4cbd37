package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app-side end of a service's binder interface: its descriptor, and sending a call.
 */
public abstract class StubProxy {

    public final String descriptor;

    private final IBinder remote;

    protected StubProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Sends data as call code without waiting for a reply, then recycles data.
     */
    public void transactOneWay(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
