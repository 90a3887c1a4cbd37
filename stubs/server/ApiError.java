package shopserver;

import java.util.Arrays;
import java.util.List;

/**
 * A failed request of the stand-in shop backend: its HTTP status and the messages that go out as
 * the error body {"errors":["message", ...]}.
 */
final class ApiError extends RuntimeException
{
	final int status;
	final List<String> messages;

	ApiError(int status, String... messages)
	{
		super(String.join(" ", messages));
		this.status = status;
		this.messages = Arrays.asList(messages);
	}

	ApiError(int status, List<String> messages)
	{
		super(String.join(" ", messages));
		this.status = status;
		this.messages = messages;
	}
}
