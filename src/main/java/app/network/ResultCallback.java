package app.network;

/** {@link ApiCallback} under the name most of its implementers use. */
public interface ResultCallback<T> extends ApiCallback<T>
{
}
