package P;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * androidx RequestExecutor.HandlerExecutor under its obfuscated name: runs each task on the
 * handler's thread.
 */
public final class l_2 implements Executor
{
	private final Handler handler;

	public l_2(Handler handler)
	{
		this.handler = handler;
	}

	@Override
	public void execute(Runnable command)
	{
		if (!handler.post(command))
		{
			throw new RejectedExecutionException(handler + " is shutting down");
		}
	}
}
