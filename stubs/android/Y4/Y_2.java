package Y4;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in under the obfuscated name of the Storefront {@code Mutation} response of the Shopify Buy
 * SDK (served by no registry here), with the part of the schema a cart creation answers:
 * {@code cartCreate { cart { id checkoutUrl cost { totalAmount { amount currencyCode } } }
 * userErrors { code field message } }}. Each object keeps its fields under their response keys,
 * and a key outside that schema part fails the parse, as in the SDK. The accessors carry the names
 * the app calls them by. Each type is also the one the renamed code reads (shop.cart.response
 * CartCreateData, CartCreatePayload, CartPayload, CartCost, CartTotalAmount, AttributeMap), so both
 * names of a type read the same reply.
 */
public class Y_2 extends shop.cart.response.CartCreateData
{
	public Y_2(JsonObject fields) throws SchemaViolationError
	{
		for (Map.Entry<String, JsonElement> field : fields.entrySet())
		{
			String key = field.getKey();
			switch (getFieldName(key))
			{
				case "cartCreate":
					responseData.put(key, field.getValue().isJsonNull() ? null : new CartCreatePayload(jsonAsObject(field.getValue(), key)));
					break;
				case "__typename":
					responseData.put(key, jsonAsString(field.getValue(), key));
					break;
				default:
					throw new SchemaViolationError(this, key, field.getValue());
			}
		}
	}

	/**
	 * {@code cartCreate}: the new cart and the user errors.
	 */
	public CartCreatePayload i()
	{
		return (CartCreatePayload) get("cartCreate");
	}

	@Override
	public boolean unwrapsToObject(String key)
	{
		return "cartCreate".equals(getFieldName(key));
	}

	/**
	 * The answer of {@code cartCreate}.
	 */
	public static class CartCreatePayload extends shop.cart.response.CartCreatePayload
	{
		public CartCreatePayload(JsonObject fields) throws SchemaViolationError
		{
			for (Map.Entry<String, JsonElement> field : fields.entrySet())
			{
				String key = field.getKey();
				switch (getFieldName(key))
				{
					case "cart":
						responseData.put(key, field.getValue().isJsonNull() ? null : new Cart(jsonAsObject(field.getValue(), key)));
						break;
					case "userErrors":
						List<CartUserError> errors = new ArrayList<>();
						for (JsonElement error : jsonAsArray(field.getValue(), key))
						{
							errors.add(new CartUserError(jsonAsObject(error, key)));
						}
						responseData.put(key, errors);
						break;
					case "__typename":
						responseData.put(key, jsonAsString(field.getValue(), key));
						break;
					default:
						throw new SchemaViolationError(this, key, field.getValue());
				}
			}
		}

		/**
		 * {@code cart}; null when none was made.
		 */
		public Cart i()
		{
			return (Cart) get("cart");
		}

		/**
		 * {@code userErrors}: why lines could not be added.
		 */
		public List<CartUserError> j()
		{
			return (List<CartUserError>) get("userErrors");
		}

		@Override
		public boolean unwrapsToObject(String key)
		{
			return "cart".equals(getFieldName(key));
		}
	}

	/**
	 * A cart: its id, the web checkout it opens and its cost.
	 */
	public static class Cart extends shop.cart.response.CartPayload
	{
		public Cart(JsonObject fields) throws SchemaViolationError
		{
			for (Map.Entry<String, JsonElement> field : fields.entrySet())
			{
				String key = field.getKey();
				switch (getFieldName(key))
				{
					case "id":
						responseData.put(key, new graphql.Identifier(jsonAsString(field.getValue(), key)));
						break;
					case "cost":
						responseData.put(key, new CartCost(jsonAsObject(field.getValue(), key)));
						break;
					case "checkoutUrl":
					case "__typename":
						responseData.put(key, jsonAsString(field.getValue(), key));
						break;
					default:
						throw new SchemaViolationError(this, key, field.getValue());
				}
			}
		}

		/**
		 * {@code cost}.
		 */
		public CartCost i()
		{
			return (CartCost) get("cost");
		}

		/**
		 * {@code id}.
		 */
		public a5.c_2 j()
		{
			return (a5.c_2) get("id");
		}

		@Override
		public boolean unwrapsToObject(String key)
		{
			return "cost".equals(getFieldName(key));
		}
	}

	/**
	 * What a cart costs.
	 */
	public static class CartCost extends shop.cart.response.CartCost
	{
		public CartCost(JsonObject fields) throws SchemaViolationError
		{
			for (Map.Entry<String, JsonElement> field : fields.entrySet())
			{
				String key = field.getKey();
				switch (getFieldName(key))
				{
					case "totalAmount":
						responseData.put(key, new MoneyV2(jsonAsObject(field.getValue(), key)));
						break;
					case "__typename":
						responseData.put(key, jsonAsString(field.getValue(), key));
						break;
					default:
						throw new SchemaViolationError(this, key, field.getValue());
				}
			}
		}

		/**
		 * {@code totalAmount}.
		 */
		public MoneyV2 i()
		{
			return (MoneyV2) get("totalAmount");
		}

		@Override
		public boolean unwrapsToObject(String key)
		{
			return "totalAmount".equals(getFieldName(key));
		}
	}

	/**
	 * An amount of money: a decimal string and its currency.
	 */
	public static class MoneyV2 extends shop.cart.response.CartTotalAmount
	{
		public MoneyV2(JsonObject fields) throws SchemaViolationError
		{
			for (Map.Entry<String, JsonElement> field : fields.entrySet())
			{
				String key = field.getKey();
				switch (getFieldName(key))
				{
					case "amount":
					case "currencyCode":
					case "__typename":
						responseData.put(key, jsonAsString(field.getValue(), key));
						break;
					default:
						throw new SchemaViolationError(this, key, field.getValue());
				}
			}
		}

		/**
		 * {@code amount}, e.g. {@code "12.50"}.
		 */
		public String i()
		{
			return (String) get("amount");
		}

		@Override
		public boolean unwrapsToObject(String key)
		{
			return false;
		}
	}

	/**
	 * Why a cart line was refused: an error code, the input path it concerns and a message.
	 */
	public static class CartUserError extends shop.cart.response.AttributeMap
	{
		public CartUserError(JsonObject fields) throws SchemaViolationError
		{
			for (Map.Entry<String, JsonElement> field : fields.entrySet())
			{
				String key = field.getKey();
				switch (getFieldName(key))
				{
					case "field":
						List<String> path = null;
						if (!field.getValue().isJsonNull())
						{
							path = new ArrayList<>();
							for (JsonElement part : jsonAsArray(field.getValue(), key))
							{
								path.add(jsonAsString(part, key));
							}
						}
						responseData.put(key, path);
						break;
					case "code":
					case "message":
					case "__typename":
						responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
						break;
					default:
						throw new SchemaViolationError(this, key, field.getValue());
				}
			}
		}

		@Override
		public boolean unwrapsToObject(String key)
		{
			return false;
		}
	}
}
