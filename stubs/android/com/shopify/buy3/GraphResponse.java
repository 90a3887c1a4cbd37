package com.shopify.buy3;

import com.shopify.graphql.support.Error;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Shopify Buy SDK's GraphQL response (served by no registry here): the parsed
 * data and the GraphQL errors beside it. The app reads the data as {@code c} and as {@code data}.
 */
public class GraphResponse<T>
{
	public final T c;

	public final T data;

	public final List<Error> errors;

	public final boolean hasErrors;

	public GraphResponse(T data, List<Error> errors)
	{
		this.c = data;
		this.data = data;
		this.errors = errors != null ? errors : Collections.<Error>emptyList();
		this.hasErrors = !this.errors.isEmpty();
	}
}
