package remoteapi;

import android.os.Parcelable;

/**
 * A request to the remote Play-services service, sent across processes in a parcel.
 */
public abstract class RemoteRequest implements Parcelable {
}
