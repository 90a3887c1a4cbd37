/*
 * A marker interface that adds nothing to BaseHostCallback.
 */
package app.ui;

public interface HostCallback extends BaseHostCallback {
}
