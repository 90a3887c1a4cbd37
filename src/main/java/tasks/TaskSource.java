package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the Play-services task a remote call was started for.
 */
public class TaskSource extends TaskCompletionSource<Object> {
}
