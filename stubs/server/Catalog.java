package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

/**
 * The catalogue of the stand-in shop backend: products with their options and variants (the
 * cartesian product of the option values, in seed order), categories, brands, lookbooks and
 * reviews, and the queries the app runs on them (paging, sorting, filtering, search).
 */
final class Catalog
{
	/** One choice of an option; the variants name the values they are made of by id. */
	static final class Value
	{
		String id;
		String name;
	}

	static final class Option
	{
		long id;
		String name;
		final List<Value> values = new ArrayList<>();
	}

	static final class Variant
	{
		long id;
		Product product;
		final List<Value> values = new ArrayList<>();
		int stock;
		double price;

		String title()
		{
			String options = values.stream().map(v -> v.name).collect(Collectors.joining(", "));
			return product.variants.size() == 1 ? product.name : product.name + " (" + options + ")";
		}
	}

	static final class Product
	{
		long id;
		String name;
		String slug;
		String ean;
		String color;
		String label;
		String labelColor;
		String text;
		String html;
		/** {inStockMessage, outOfStockMessage}. */
		JsonObject delivery;
		String added;
		Brand brand;
		Category category;
		double was;
		double tax;
		int sold;
		boolean backorder;
		Integer min;
		Integer max;
		JsonObject specs;
		final List<Long> related = new ArrayList<>();
		final List<Option> options = new ArrayList<>();
		final List<Variant> variants = new ArrayList<>();
		/** Unit price incl. VAT from a quantity on, e.g. 3 -> 12.95. */
		final TreeMap<Integer, Double> tiers = new TreeMap<>();

		double fromPrice()
		{
			return variants.stream().mapToDouble(v -> v.price).min().orElse(0);
		}

		int totalStock()
		{
			return variants.stream().mapToInt(v -> Math.max(0, v.stock)).sum();
		}
	}

	static final class Category
	{
		long id;
		String name;
		String color;
		String content;
		/** PRODUCTS (the list of its products) or SUBCATEGORIES (the list of its subcategories). */
		String displayType;
		Category parent;
		final List<Category> subs = new ArrayList<>();

		boolean within(Category other)
		{
			return this == other || (parent != null && parent.within(other));
		}
	}

	static final class Brand
	{
		long id;
		String name;
		String color;
		String content;
	}

	/** What a product list asks for; null fields do not filter. */
	static final class Query
	{
		String input;
		Category category;
		Brand brand;
		Double priceFrom;
		Double priceTo;
		boolean onlySale;
	}

	static final List<String> SORTINGS = List.of("popularity", "relevance", "newest", "price_asc", "price_desc", "name_asc", "name_desc", "rating");

	final Map<Long, Product> products = new LinkedHashMap<>();
	final Map<Long, Variant> variants = new LinkedHashMap<>();
	final Map<Long, Category> categories = new LinkedHashMap<>();
	final List<Category> topCategories = new ArrayList<>();
	final Map<Long, Brand> brands = new LinkedHashMap<>();
	final Map<Long, JsonObject> lookbooks = new LinkedHashMap<>();
	final Map<Long, List<JsonObject>> reviews = new LinkedHashMap<>();
	private final JsonObject defaultDelivery;
	private final boolean eanSearch;

	Catalog(JsonObject seed)
	{
		double defaultTax = Json.dbl(seed, "defaultTaxRate", 0.21);
		defaultDelivery = Json.child(seed, "deliveryTimeFrame");
		eanSearch = Json.bool(Json.child(Json.child(seed, "settings"), "general"), "enableEanSearch");
		for (JsonElement e : Json.list(seed, "categories"))
		{
			topCategories.add(category(e.getAsJsonObject(), null));
		}
		for (JsonElement e : Json.list(seed, "brands"))
		{
			JsonObject o = e.getAsJsonObject();
			Brand b = new Brand();
			b.id = Json.lng(o, "id");
			b.name = Json.str(o, "name");
			b.color = Json.str(o, "color");
			b.content = Json.str(o, "content");
			brands.put(b.id, b);
		}
		for (JsonElement e : Json.list(seed, "products"))
		{
			Product p = product(e.getAsJsonObject(), defaultTax);
			products.put(p.id, p);
			p.variants.forEach(v -> variants.put(v.id, v));
		}
		for (JsonElement e : Json.list(seed, "lookbooks"))
		{
			lookbooks.put(Json.lng(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		}
		for (JsonElement e : Json.list(seed, "reviews"))
		{
			JsonObject r = e.getAsJsonObject();
			addReview(product(Json.lng(r, "product")), Json.str(r, "name"), r.get("rating").getAsInt(), Json.str(r, "comment"), Json.str(r, "date"));
		}
	}

	private Category category(JsonObject o, Category parent)
	{
		Category c = new Category();
		c.id = Json.lng(o, "id");
		c.name = Json.str(o, "name");
		c.color = Json.str(o, "color");
		c.content = Json.str(o, "content");
		c.displayType = Json.str(o, "displayType") == null ? "PRODUCTS" : Json.str(o, "displayType");
		c.parent = parent;
		categories.put(c.id, c);
		for (JsonElement e : Json.list(o, "sub"))
		{
			c.subs.add(category(e.getAsJsonObject(), c));
		}
		return c;
	}

	/**
	 * Reads one seed product. Its variants are every combination of its option values; "stock" and
	 * "prices" are either one value for all or a list in variant order.
	 */
	private Product product(JsonObject o, double defaultTax)
	{
		Product p = new Product();
		p.id = Json.lng(o, "id");
		p.name = Json.str(o, "name");
		p.slug = p.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
		p.ean = Json.str(o, "ean");
		p.color = Json.str(o, "color");
		p.label = Json.str(o, "label");
		p.labelColor = Json.str(o, "labelColor");
		p.text = Json.str(o, "text");
		p.html = Json.str(o, "html") != null ? Json.str(o, "html") : "<p>" + p.text + "</p>";
		p.delivery = Json.child(o, "delivery") != null ? Json.child(o, "delivery") : defaultDelivery;
		p.added = Json.str(o, "added");
		p.brand = brands.get(Json.lng(o, "brand"));
		p.category = categories.get(Json.lng(o, "category"));
		p.was = Json.dbl(o, "was", 0);
		p.tax = Json.dbl(o, "tax", defaultTax);
		p.sold = (int) Json.dbl(o, "sold", 0);
		p.backorder = Json.bool(o, "backorder");
		// Without a limit in the seed: at least one, and a maximum no quantity reaches (the app compares the numbers as they come).
		p.min = o.has("min") ? o.get("min").getAsInt() : 1;
		p.max = o.has("max") ? o.get("max").getAsInt() : Integer.MAX_VALUE;
		p.specs = Json.child(o, "specs");
		Json.list(o, "related").forEach(e -> p.related.add(e.getAsLong()));
		JsonObject tiers = Json.child(o, "tiers");
		if (tiers != null)
		{
			tiers.entrySet().forEach(t -> p.tiers.put(Integer.parseInt(t.getKey()), t.getValue().getAsDouble()));
		}
		// A product without choices comes, as the shop sends it, with one option of one value ("Default Title") that its one variant carries.
		JsonObject options = o.has("options") ? Json.child(o, "options") : Json.obj("Title", List.of("Default Title"));
		if (options != null)
		{
			for (Map.Entry<String, JsonElement> entry : options.entrySet())
			{
				Option option = new Option();
				option.id = p.id * 10 + p.options.size() + 1;
				option.name = entry.getKey();
				for (JsonElement name : entry.getValue().getAsJsonArray())
				{
					Value value = new Value();
					value.id = option.id + "-" + (option.values.size() + 1);
					value.name = name.getAsString();
					option.values.add(value);
				}
				p.options.add(option);
			}
		}
		List<List<Value>> combinations = new ArrayList<>();
		combinations.add(new ArrayList<>());
		for (Option option : p.options)
		{
			List<List<Value>> next = new ArrayList<>();
			for (List<Value> head : combinations)
			{
				for (Value value : option.values)
				{
					List<Value> combination = new ArrayList<>(head);
					combination.add(value);
					next.add(combination);
				}
			}
			combinations = next;
		}
		for (int i = 0; i < combinations.size(); i++)
		{
			Variant v = new Variant();
			v.id = p.id * 100 + i + 1;
			v.product = p;
			v.values.addAll(combinations.get(i));
			v.stock = nth(o.get("stock"), i).getAsInt();
			v.price = o.has("prices") ? nth(o.get("prices"), i).getAsDouble() : Json.dbl(o, "price", 0);
			p.variants.add(v);
		}
		return p;
	}

	private static JsonElement nth(JsonElement valueOrList, int i)
	{
		return valueOrList.isJsonArray() ? valueOrList.getAsJsonArray().get(i) : valueOrList;
	}

	Product product(long id)
	{
		Product p = products.get(id);
		if (p == null)
		{
			throw new ApiError(404, "Product " + id + " does not exist.");
		}
		return p;
	}

	Category category(long id)
	{
		Category c = categories.get(id);
		if (c == null)
		{
			throw new ApiError(404, "Category " + id + " does not exist.");
		}
		return c;
	}

	Brand brand(long id)
	{
		Brand b = brands.get(id);
		if (b == null)
		{
			throw new ApiError(404, "Brand " + id + " does not exist.");
		}
		return b;
	}

	Product bySlug(String slug)
	{
		return products.values().stream().filter(p -> p.slug.equalsIgnoreCase(slug)).findFirst()
				.orElseThrow(() -> new ApiError(404, "No product has the slug \"" + slug + "\"."));
	}

	Product byEan(String ean)
	{
		return products.values().stream().filter(p -> ean.equals(p.ean)).findFirst()
				.orElseThrow(() -> new ApiError(404, "No product has the EAN " + ean + "."));
	}

	/**
	 * The product a link points at: a page of this shop's website, {base}/web/p/<slug>. Anything
	 * else is not a product (404), and the app opens it in the browser instead.
	 */
	Product byUrl(String url, String host)
	{
		try
		{
			URI uri = new URI(url);
			String path = uri.getPath() == null ? "" : uri.getPath();
			String authority = uri.getAuthority() == null ? "" : uri.getAuthority();
			if (authority.equalsIgnoreCase(host) && path.matches("/web/p/[^/]+/?"))
			{
				String slug = path.replaceAll("^/web/p/|/$", "");
				if (products.values().stream().anyMatch(p -> p.slug.equals(slug)))
				{
					return bySlug(slug);
				}
			}
		}
		catch (URISyntaxException e)
		{
			// not a URL at all: not a product either
		}
		throw new ApiError(404, "This link is not a product of the shop.");
	}

	/** The products matching a query, unsorted. */
	List<Product> find(Query q)
	{
		List<String> words = q.input == null ? List.of() : List.of(q.input.toLowerCase(Locale.ROOT).trim().split("\\s+"));
		return products.values().stream()
				.filter(p -> q.category == null || p.category.within(q.category))
				.filter(p -> q.brand == null || p.brand == q.brand)
				.filter(p -> q.priceFrom == null || p.fromPrice() >= q.priceFrom)
				// a price end of 0 is one not set, as the app's price filter holds it
				.filter(p -> q.priceTo == null || q.priceTo == 0 || p.fromPrice() <= q.priceTo)
				.filter(p -> !q.onlySale || p.was > p.fromPrice())
				.filter(p -> words.isEmpty() || words.get(0).isEmpty() || words.stream().allMatch(w -> score(p, w) > 0))
				.collect(Collectors.toList());
	}

	/** How well one search word fits a product: a name hit counts most; an exact EAN always fits. */
	private int score(Product p, String word)
	{
		int score = 0;
		score += p.name.toLowerCase(Locale.ROOT).contains(word) ? 3 : 0;
		score += p.brand.name.toLowerCase(Locale.ROOT).contains(word) ? 2 : 0;
		for (Category c = p.category; c != null; c = c.parent)
		{
			score += c.name.toLowerCase(Locale.ROOT).contains(word) ? 1 : 0;
		}
		score += p.text.toLowerCase(Locale.ROOT).contains(word) ? 1 : 0;
		score += eanSearch && word.equals(p.ean) ? 10 : 0;
		return score;
	}

	/**
	 * Sorts in place; a null sorting takes the given default. "relevance" ranks by the search
	 * words and falls back to popularity without any.
	 */
	List<Product> sort(List<Product> list, String sorting, String fallback, String input)
	{
		String s = sorting == null ? fallback : sorting;
		if (!SORTINGS.contains(s))
		{
			throw new ApiError(400, "Unknown sorting \"" + s + "\"; use one of " + SORTINGS + ".");
		}
		Comparator<Product> popularity = Comparator.comparingInt((Product p) -> -p.sold);
		Comparator<Product> order;
		switch (s)
		{
			case "relevance":
				List<String> words = input == null ? List.of() : List.of(input.toLowerCase(Locale.ROOT).trim().split("\\s+"));
				order = Comparator.comparingInt((Product p) -> -words.stream().mapToInt(w -> score(p, w)).sum()).thenComparing(popularity);
				break;
			case "newest":
				order = Comparator.comparing((Product p) -> p.added).reversed();
				break;
			case "price_asc":
				order = Comparator.comparingDouble(Product::fromPrice);
				break;
			case "price_desc":
				order = Comparator.comparingDouble((ToDoubleFunction<Product>) Product::fromPrice).reversed();
				break;
			case "name_asc":
				order = Comparator.comparing((Product p) -> p.name);
				break;
			case "name_desc":
				order = Comparator.comparing((Product p) -> p.name).reversed();
				break;
			case "rating":
				order = Comparator.comparingDouble((Product p) -> -averageRating(p));
				break;
			default:
				order = popularity;
		}
		list.sort(order.thenComparingLong(p -> p.id));
		return list;
	}

	static <T> List<T> page(List<T> list, int offset, int quantity)
	{
		if (offset < 0 || quantity < 1 || quantity > 500)
		{
			throw new ApiError(400, "offset must be 0 or more and quantity 1 to 500.");
		}
		return list.subList(Math.min(offset, list.size()), Math.min(offset + quantity, list.size()));
	}

	static double exclVat(double inclVat, double taxRate)
	{
		return Json.money(inclVat / (1 + taxRate));
	}

	/** The unit price incl. VAT of a variant bought so many times, quantity discounts applied. */
	static double unitPrice(Variant v, int quantity)
	{
		Map.Entry<Integer, Double> tier = v.product.tiers.floorEntry(quantity);
		return tier == null ? v.price : Math.min(v.price, tier.getValue());
	}

	static String image(String color, boolean small)
	{
		return "{base}/images/" + color + (small ? "-120x120" : "") + ".png";
	}

	double averageRating(Product p)
	{
		return Json.money(reviews.getOrDefault(p.id, List.of()).stream().mapToInt(r -> r.get("rating").getAsInt()).average().orElse(0));
	}

	JsonObject addReview(Product p, String firstName, int rating, String comment, String date)
	{
		List<JsonObject> list = reviews.computeIfAbsent(p.id, id -> new ArrayList<>());
		JsonObject review = Json.obj("id", p.id * 1000 + list.size() + 1, "productId", p.id, "firstName", firstName, "name", firstName,
				"rating", rating, "comment", comment, "dateAdd", date);
		list.add(review);
		return review;
	}

	/** A product as product lists show it. */
	JsonObject listItem(Product p)
	{
		double price = p.fromPrice();
		boolean sale = p.was > price;
		return Json.obj("id", p.id, "name", p.name, "brand", p.brand.name, "brandId", p.brand.id, "fullTitle", p.brand.name + " " + p.name,
				"slug", p.slug, "ean", p.ean, "imgUrl", image(p.color, false), "imgUrlSmall", image(p.color, true),
				"priceInclVat", price, "priceExclVat", exclVat(price, p.tax),
				"originalPriceInclVat", sale ? p.was : null, "originalPriceExclVat", sale ? exclVat(p.was, p.tax) : null,
				"discountPercentage", sale ? Math.round(100 * (p.was - price) / p.was) / 100.0 : 0,
				"manyPrices", p.variants.stream().map(v -> v.price).distinct().count() > 1,
				"productLabelName", p.label, "productLabelColor", p.labelColor, "taxRate", p.tax,
				"averageRating", averageRating(p), "numberOfReviews", reviews.getOrDefault(p.id, List.of()).size(),
				"allVariants", Json.obj("totalStock", p.totalStock(), "backorder", p.backorder));
	}

	/** A product as its own page shows it. */
	JsonObject detail(Product p)
	{
		JsonObject o = listItem(p);
		List<JsonObject> specs = new ArrayList<>();
		if (p.specs != null)
		{
			p.specs.entrySet().forEach(s -> specs.add(Json.obj("name", s.getKey(), "value", s.getValue().getAsString())));
		}
		List<JsonObject> categoriesOfProduct = new ArrayList<>();
		for (Category c = p.category; c != null; c = c.parent)
		{
			categoriesOfProduct.add(0, Json.obj("id", c.id, "name", c.name));
		}
		String shade = darker(p.color);
		JsonObject group = variantGroup(p);
		o.add("shortDescription", Json.tree(p.text));
		o.add("description", Json.tree(p.html));
		o.add("websiteUrl", Json.tree("{base}/web/p/" + p.slug));
		o.add("images", Json.tree(List.of(Json.obj("imgUrl", image(p.color, false), "imgUrlSmall", image(p.color, true)),
				Json.obj("imgUrl", image(shade, false), "imgUrlSmall", image(shade, true)))));
		o.add("deliveryTimeFrame", p.delivery.deepCopy());
		o.add("specifications", Json.tree(specs));
		// data1 is the page's extra picture under the image pager; data2, a video id, stays out (no video here)
		o.add("extraData", Json.obj("data1", image(darker(shade), false)));
		o.add("productCategories", Json.tree(categoriesOfProduct));
		o.add("recommendations", Json.tree(p.related.stream().map(id -> listItem(product(id))).collect(Collectors.toList())));
		o.add("options", group.get("options"));
		o.add("variants", group.get("variants"));
		if (p.min != null)
		{
			o.addProperty("minOrderAmount", p.min);
		}
		if (p.max != null)
		{
			o.addProperty("maxOrderAmount", p.max);
		}
		return o;
	}

	/** The options and variants of a product, the shape the variant pickers read; each variant with its image and quantity discounts. */
	JsonObject variantGroup(Product p)
	{
		List<JsonObject> options = new ArrayList<>();
		for (Option option : p.options)
		{
			options.add(Json.obj("id", option.id, "name", option.name, "displayType", 1,
					"values", option.values.stream().map(v -> Json.obj("id", v.id, "name", v.name)).collect(Collectors.toList())));
		}
		List<JsonObject> list = new ArrayList<>();
		for (Variant v : p.variants)
		{
			boolean sale = p.was > v.price;
			List<JsonObject> tiers = new ArrayList<>();
			p.tiers.forEach((qty, price) -> tiers.add(Json.obj("quantity", qty, "priceInclVat", Math.min(v.price, price),
					"priceExclVat", exclVat(Math.min(v.price, price), p.tax), "originalPriceInclVat", v.price, "originalPriceExclVat", exclVat(v.price, p.tax),
					"descriptionInclVat", "From " + qty + ": " + Json.euro(Math.min(v.price, price)) + " each",
					"descriptionExclVat", "From " + qty + ": " + Json.euro(exclVat(Math.min(v.price, price), p.tax)) + " each excl. VAT")));
			list.add(Json.obj("id", v.id, "name", v.title(), "optionIds", v.values.stream().map(x -> x.id).collect(Collectors.toList()),
					"inStock", v.stock, "backorder", p.backorder, "priceInclVat", v.price, "priceExclVat", exclVat(v.price, p.tax),
					"originalPriceInclVat", sale ? p.was : null, "originalPriceExclVat", sale ? exclVat(p.was, p.tax) : null,
					"minOrderAmount", p.min, "maxOrderAmount", p.max, "taxRate", p.tax,
					"image", Json.obj("img", image(p.color, false), "imgs", image(p.color, true), "imgt", image(p.color, true)),
					"quantityDiscounts", tiers, "ean", p.variants.size() == 1 ? p.ean : null));
		}
		return Json.obj("productId", p.id, "options", options, "variants", list);
	}

	JsonObject categoryJson(Category c)
	{
		return Json.obj("id", c.id, "name", c.name, "url", "{base}/web/c/" + c.id, "sorting", "popularity", "displayType", c.displayType,
				"imgUrl", image(c.color, false), "imgUrlSmall", image(c.color, true), "content", c.content,
				"parentId", c.parent == null ? null : c.parent.id,
				"subCategories", c.subs.stream().map(this::categoryJson).collect(Collectors.toList()));
	}

	JsonObject brandJson(Brand b)
	{
		return Json.obj("id", b.id, "title", b.name, "name", b.name, "content", b.content, "image", Json.obj("url", image(b.color, false)),
				"imgUrlSmall", image(b.color, true),
				"visibility", true);
	}

	JsonObject lookbookJson(JsonObject l, boolean withProducts)
	{
		JsonObject o = Json.obj("id", Json.lng(l, "id"), "name", Json.str(l, "name"), "imgUrl", image(Json.str(l, "color"), false),
				"imgUrlSmall", image(Json.str(l, "color"), true));
		if (withProducts)
		{
			List<JsonObject> items = new ArrayList<>();
			Json.list(l, "products").forEach(id -> items.add(listItem(product(id.getAsLong()))));
			o.add("products", Json.tree(items));
		}
		return o;
	}

	/**
	 * The filters a product list can still narrow by, counted over the products of the query
	 * without its price range: categories and brands (the app keeps the price range itself).
	 */
	List<JsonObject> filters(Query q)
	{
		Query unpriced = new Query();
		unpriced.input = q.input;
		unpriced.category = q.category;
		unpriced.brand = q.brand;
		List<Product> found = find(unpriced);
		Map<Category, Long> byCategory = found.stream().collect(Collectors.groupingBy(p -> p.category, LinkedHashMap::new, Collectors.counting()));
		Map<Brand, Long> byBrand = found.stream().collect(Collectors.groupingBy(p -> p.brand, LinkedHashMap::new, Collectors.counting()));
		List<JsonObject> categoryValues = new ArrayList<>();
		byCategory.forEach((c, n) -> categoryValues.add(Json.obj("id", String.valueOf(c.id), "name", c.name, "count", n,
				"selected", q.category == c)));
		List<JsonObject> brandValues = new ArrayList<>();
		byBrand.forEach((b, n) -> brandValues.add(Json.obj("id", String.valueOf(b.id), "name", b.name, "count", n, "selected", q.brand == b)));
		// The types as the app names them: CATEGORY for a list, SEARCH_CATEGORY and SEARCH_BRAND for a search.
		return List.of(
				Json.obj("id", "categoryid", "name", "Category", "type", q.input == null ? "CATEGORY" : "SEARCH_CATEGORY", "values", categoryValues),
				Json.obj("id", "brandid", "name", "Brand", "type", "SEARCH_BRAND", "values", brandValues));
	}

	/** Up to ten names of products, brands and categories that contain the typed text. */
	List<String> suggestions(String input)
	{
		String typed = input.toLowerCase(Locale.ROOT);
		Set<String> names = new LinkedHashSet<>();
		products.values().stream().sorted(Comparator.comparingInt(p -> -p.sold)).map(p -> p.name).forEach(names::add);
		brands.values().forEach(b -> names.add(b.name));
		categories.values().forEach(c -> names.add(c.name));
		return names.stream().filter(n -> n.toLowerCase(Locale.ROOT).contains(typed))
				.sorted(Comparator.comparing((String n) -> !n.toLowerCase(Locale.ROOT).startsWith(typed)))
				.limit(10).collect(Collectors.toList());
	}

	JsonArray listItems(List<Product> list)
	{
		JsonArray a = new JsonArray();
		list.forEach(p -> a.add(listItem(p)));
		return a;
	}

	/** A darker shade of an RGB hex colour, for a product's second image. */
	private static String darker(String hex)
	{
		int rgb = Integer.parseInt(hex, 16);
		int r = (rgb >> 16 & 255) * 3 / 4;
		int g = (rgb >> 8 & 255) * 3 / 4;
		int b = (rgb & 255) * 3 / 4;
		return String.format("%02x%02x%02x", r, g, b);
	}
}
