package remoteapi;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import tasks.TaskSource;

/**
 * The binder a remote call hands the service to report back on (kind 1, the only one used: a
 * status callback). The first transaction carries the status code; 0 completes the task, any other
 * code fails it.
 */
public final class ResultListener extends Binder {

    private static final String DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback";

    private final TaskSource taskSource;

    public ResultListener(TaskSource taskSource, int kind) {
        this.taskSource = taskSource;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int status = data.readInt();
        if (status == 0) {
            taskSource.trySetResult(null);
        } else {
            taskSource.trySetException(new IllegalStateException("Remote call failed with status " + status));
        }
        return true;
    }
}
