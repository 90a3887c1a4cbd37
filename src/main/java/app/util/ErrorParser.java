package app.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Reads the messages of a failed shop reply for the error dialogs. The shop answers a request it
 * refuses with the body {"errors":["message", ...]}; where a reply carries no such message (a
 * transport error page, a 2xx without body) the caller's fallback text stands in.
 */
public final class ErrorParser
{
	private final String[] errorMessage;

	private ErrorParser(String[] errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/** The messages of the error body of response, or fallback alone when it names none. */
	public static ErrorParser parse(Z6.P_2<?> response, String fallback)
	{
		String[] fallbackMessage = { fallback };
		if (response.c == null)
		{
			return new ErrorParser(fallbackMessage);
		}
		try
		{
			JsonElement body = JsonParser.parseString(response.c.string());
			if (!body.isJsonObject() || !body.getAsJsonObject().has("errors") || !body.getAsJsonObject().get("errors").isJsonArray())
			{
				return new ErrorParser(fallbackMessage);
			}
			JsonArray errors = body.getAsJsonObject().getAsJsonArray("errors");
			if (errors.size() == 0)
			{
				return new ErrorParser(fallbackMessage);
			}
			String[] messages = new String[errors.size()];
			for (int i = 0; i < messages.length; i++)
			{
				messages[i] = errors.get(i).getAsString();
			}
			return new ErrorParser(messages);
		}
		catch (IOException | JsonParseException e)
		{
			return new ErrorParser(fallbackMessage);
		}
	}

	/** The messages, one per line of the dialog. */
	public String[] getErrorMessage()
	{
		return errorMessage;
	}
}
