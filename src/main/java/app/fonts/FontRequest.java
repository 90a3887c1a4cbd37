package app.fonts;

import android.content.Context;
import android.os.Handler;

import app.collections.StatusMap;
import app.ui.ResultHandler;

/**
 * One font slot's download on the splash screen: the background handler its requests run on, the
 * weights asked for (each mapped to its result once it arrives), and the callback told when the
 * slot is done. Cancelling sets cancelled and drops the callback, so late results are ignored.
 */
public final class FontRequest {
    public Handler handler;
    public boolean cancelled;
    public Context context;
    public ResultHandler callback;
    public StatusMap weights;
}
