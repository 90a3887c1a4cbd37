package app.network;

import java.util.ArrayList;
import java.util.Map;

import app.checkout.CheckoutSummary;
import app.checkout.PaymentMethods;
import app.customer.CustomerInfo;
import app.customer.NewsletterStatus;
import app.data.PageData;
import app.model.PaymentResponse;
import app.model.PaymentResult;
import app.model.PaymentSession;
import app.model.Product;
import app.model.Product2;
import app.model.ProductVariantInfo;
import app.model.Review;
import app.model.featured.FeaturedProduct;
import catalog.CategoryData;
import dto.CartData;
import dto.CategoryDto;
import item.BaseItem;
import models.MessageResponse;
import nl.garlatro.app.model.ProductFilter;
import nl.garlatro.app.model.gson.startup.StartupConfig;
import nl.garlatro.app.model.gson.startup.UpdateStatus;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The shop API: every request the app makes, under the names and arguments its callers use (one route
 * has several names where the callers call it so). Each returns the call the caller keeps and
 * enqueues; the reply body is the type its callback reads. Routes are relative to the base URL
 * (R.string.shop_base_url); the shop id goes with each request as the header X-Shop-Id. Customer
 * routes take customerid + customeridentifier, purchase-order routes purchaseorderid +
 * purchaseorderidentifier (in the query for GET and DELETE, in the JSON body otherwise).
 */
public interface ApiClient
{
	/** The service of {@link HttpClient#create(int, boolean)}. */
	static ApiClient create(int cacheMinutes, boolean force)
	{
		return HttpClient.create(cacheMinutes, force);
	}

	/** The startup configuration for app version version. */
	@GET("startup")
	ApiCall<StartupConfig> request(@Query("version") String version);

	/** The startup configuration read for its update warning only, at the start of the main screen. */
	@GET("startup")
	ApiCall<UpdateStatus> getUpdateStatus(@Query("version") String version);

	/** The featured product rows of the home page. */
	@GET("featuredproducts")
	ApiCall<ArrayList<FeaturedProduct>> build();

	/** One page of a category's products. */
	@GET("categories/{id}/products")
	ApiCall<CategoryData> getCategoryProducts(@Path("id") long categoryId, @Query("offset") int offset, @Query("quantity") int quantity, @Query("sorting") String sorting);

	/** One page of a brand's products. */
	@GET("brands/{id}/products")
	ApiCall<CategoryData> getBrandProducts(@Path("id") long brandId, @Query("offset") int offset, @Query("quantity") int quantity, @Query("sorting") String sorting);

	/** The products of a lookbook, all at once. */
	@GET("lookbooks/{id}")
	ApiCall<CategoryData> getLookbook(@Path("id") long lookbookId);

	/** The products of a list of ids ({"ids":[...], "offset", "quantity", "categoryid"?, "sorting"?}). */
	@POST("products/byids")
	ApiCall<ArrayList<Product>> getProductsByIds(@Body t6.C_2 body);

	/** The wishlist's products ({"ids":[...]}). */
	@POST("products/byids")
	ApiCall<ArrayList<Product>> post(@Body t6.C_2 body);

	/** A search: input, offset, quantity, sorting, categoryid, brandid, pricefrom, priceto. */
	@GET("products/search")
	ApiCall<CategoryData> searchProducts(@QueryMap Map<String, String> options);

	/** A product by id. */
	@GET("products/{id}")
	ApiCall<Product2> getProduct(@Path("id") long productId);

	/** A product by the last part of its page URL. */
	@GET("products/slug/{slug}")
	ApiCall<Product2> getProductBySlug(@Path("slug") String slug);

	/** A product by barcode. */
	@GET("products/ean/{ean}")
	ApiCall<Product2> getProductByEan(@Path("ean") String ean);

	/** {@link #getProduct(String)}: a link of the shop's site in a category's text. */
	@GET("products/byurl")
	ApiCall<Product2> searchByCode(@Query("url") String url);

	/** The reviews of a product. */
	@GET("products/{id}/reviews")
	ApiCall<ArrayList<Review>> getReviews(@Path("id") long productId);

	/** The options and variants of a product (the first element is used). */
	@GET("products/{id}/variants")
	ApiCall<ArrayList<ProductVariantInfo>> getProductDetails(@Path("id") String productId);

	/** The options and variants of a wishlist product. */
	@GET("products/{id}/variants")
	ApiCall<ArrayList<ProductVariantInfo>> path(@Path("id") String productId);

	/** The product a link of the shop's web site shows; 404 when the link is no product page. */
	@GET("products/byurl")
	ApiCall<Product2> getProduct(@Query("url") String url);

	/** {@link #getProduct(String)}. */
	@GET("products/byurl")
	ApiCall<Product2> requestByUrl(@Query("url") String url);

	/** {@link #getProduct(String)}. */
	@GET("products/byurl")
	ApiCall<Product2> getProductByUrl(@Query("url") String url);

	/** {@link #getProduct(String)}. */
	@GET("products/byurl")
	ApiCall<Product2> subscribe(@Query("url") String url);

	/** {@link #getProduct(String)}. */
	@GET("products/byurl")
	ApiCall<Product2> fetch(@Query("url") String url);

	/** {@link #getProduct(String)}. */
	@GET("products/byurl")
	ApiCall<Product2> searchPages(@Query("url") String url);

	/** {@link #getProduct(String)}. */
	@GET("products/byurl")
	ApiCall<Product2> search(@Query("url") String url);

	/** A content page. */
	@GET("pages/{id}")
	ApiCall<PageData> getPage(@Path("id") long pageId);

	/** The current data of the cart's products ("7,12") and the gifts on offer. */
	@GET("cart/products")
	ApiCall<CartData> getProducts(@Query("ids") String productIds);

	/** An order of the cart for the web checkout (cart body): its total and checkout URL. */
	@POST("checkouts")
	ApiCall<CheckoutSummary> createOrder(@Body t6.C_2 body);

	/** {@link #createOrder}, for buy-now on a product page. */
	@POST("checkouts")
	ApiCall<CheckoutSummary> addToCart(@Body t6.C_2 body);

	/** {@link #createOrder}, for a guest ordering in the browser. */
	@POST("checkouts")
	ApiCall<CheckoutSummary> createBrowserOrder(@Body t6.C_2 body);

	/** The order of a Storefront cart the app made (cart body + shopifycart). */
	@POST("checkouts/shopify")
	ApiCall<CheckoutSummary> submitCart(@Body t6.C_2 body);

	/** {@link #submitCart}. */
	@POST("checkouts/shopify")
	ApiCall<CheckoutSummary> postShopifyCart(@Body t6.C_2 body);

	/** A new purchase order from the cart body (a guest's customer and addresses included). */
	@POST("purchaseorders")
	ApiCall<CheckoutSummary> updateCustomer(@Body t6.C_2 body);

	/** A purchase order priced again with the cart body. */
	@POST("purchaseorders/refresh")
	ApiCall<CheckoutSummary> placeOrder(@Body t6.C_2 body);

	/** The delivery method (and its options) of a purchase order. */
	@POST("purchaseorders/deliverymethod")
	ApiCall<CheckoutSummary> updateDeliveryMethod(@Body t6.C_2 body);

	/** A discount code on a purchase order. */
	@POST("purchaseorders/discount")
	ApiCall<CheckoutSummary> applyDiscount(@Body t6.C_2 body);

	/** Takes the discount code off a purchase order. */
	@POST("purchaseorders/discount/remove")
	ApiCall<CheckoutSummary> postUpdatePurchaseOrderDiscountAmountWithoutCode(@Body t6.C_2 body);

	/** Places a purchase order that is not paid in the app. */
	@POST("purchaseorders/place")
	ApiCall<CheckoutSummary> clearDiscount(@Body t6.C_2 body);

	/** The payment status of a purchase order. */
	@GET("purchaseorders/{id}/paymentstatus")
	ApiCall<PaymentResult> fetchOrder(@Path("id") String purchaseOrderId, @Query("purchaseorderidentifier") String purchaseOrderIdentifier);

	/** {@link #fetchOrder}. */
	@GET("purchaseorders/{id}/paymentstatus")
	ApiCall<PaymentResult> getPaymentStatus(@Path("id") String purchaseOrderId, @Query("purchaseorderidentifier") String purchaseOrderIdentifier);

	/**
	 * Starts paying a purchase order with a payment method (and its chosen options): the page to pay on
	 * and the order the payment is for.
	 */
	@POST("payments")
	ApiCall<PaymentSession> startPayment(@Body t6.C_2 body);

	/** The payment methods of a purchase order. */
	@GET("purchaseorders/{id}/paymentmethods")
	ApiCall<ArrayList<PaymentMethods.PaymentMethod>> getPaymentMethods(@Path("id") String purchaseOrderId, @Query("purchaseorderidentifier") String purchaseOrderIdentifier);

	/** Logs a customer in with the login form's fields (email, password): the customer's ids. */
	@POST("customers/login")
	ApiCall<CustomerInfo> login(@Body t6.C_2 body);

	/** A new customer account from the registration form ({"customer": fields}): its ids. */
	@POST("customers")
	ApiCall<CustomerInfo> register(@Body t6.C_2 body);

	/** The logged-in customer with addresses, loyalty and newsletter. */
	@GET("customers/me")
	ApiCall<CustomerInfo> getProfile(@Query("customerid") String customerId, @Query("customeridentifier") String customerIdentifier);

	/** {@link #getProfile}. */
	@GET("customers/me")
	ApiCall<CustomerInfo> getCustomer(@Query("customerid") String customerId, @Query("customeridentifier") String customerIdentifier);

	/** {@link #getProfile}. */
	@GET("customers/me")
	ApiCall<CustomerInfo> getCustomerAddresses(@Query("customerid") String customerId, @Query("customeridentifier") String customerIdentifier);

	/** {@link #getProfile}. */
	@GET("customers/me")
	ApiCall<CustomerInfo> getAddresses(@Query("customerid") String customerId, @Query("customeridentifier") String customerIdentifier);

	/** Saves the profile (ids, customer{}, newsletter); the reply holds the newsletter choice. */
	@PUT("customers/me")
	ApiCall<NewsletterStatus> updateProfile(@Body t6.C_2 body);

	/** Deletes the customer's account. */
	@DELETE("customers/me")
	ApiCall<MessageResponse> getAccount(@Query("customerid") String customerId, @Query("customeridentifier") String customerIdentifier);

	/** Saves the customer's whole address list (ids, customer, addresses). */
	@PUT("customers/me/addresses")
	ApiCall<CustomerInfo> newCall(@Body t6.C_2 body);

	/** {@link #newCall}. */
	@PUT("customers/me/addresses")
	ApiCall<CustomerInfo> updateAddresses(@Body t6.C_2 body);

	/** A new login e-mail and/or password ({"customerid","customeridentifier","email","password"}): the new ids. */
	@PUT("customers/me/login")
	ApiCall<CustomerInfo> changeLogin(@Body t6.C_2 body);

	/** The customer's orders (id and date), newest first. */
	@GET("customers/me/orders")
	ApiCall<ArrayList<BaseItem>> getOrders(@Query("customerid") String customerId, @Query("customeridentifier") String customerIdentifier);

	/** One order of the customer, with its products. */
	@GET("customers/me/orders/{id}")
	ApiCall<PaymentResponse> getOrder(@Path("id") String orderId, @Query("customerid") String customerId, @Query("customeridentifier") String customerIdentifier);

	/** A newsletter sign-up ({"email"}). */
	@POST("newsletter")
	ApiCall<MessageResponse> postEmail(@Body t6.C_2 body);

	/** A back-in-stock alert ({"productid","variantid","email"}). */
	@POST("stockalerts")
	ApiCall<MessageResponse> submit(@Body t6.C_2 body);

	/** {@link #submit}. */
	@POST("stockalerts")
	ApiCall<MessageResponse> postJson(@Body t6.C_2 body);

	/** The shop's brands, as tiles of the brand overview. */
	@GET("brands")
	ApiCall<ArrayList<CategoryDto>> getBrands();

	/** The shop's lookbooks, as tiles of the lookbook overview. */
	@GET("lookbooks")
	ApiCall<ArrayList<CategoryDto>> getLookbooks();

	/** Product names that match what the user typed so far (at most 10). */
	@GET("products/suggestions")
	ApiCall<ArrayList<String>> getSearchSuggestions(@Query("input") String input);

	/** The filters of a product list: of a category, a brand or a search input (null when not by it). */
	@GET("products/filters")
	ApiCall<ArrayList<ProductFilter>> getFilterValues(@Query("categoryid") Long categoryId, @Query("brandid") Long brandId, @Query("input") String input);

	/** A review of a product ({"productid","customerid","customeridentifier","rating","comment","firstname"}). */
	@POST("reviews")
	ApiCall<MessageResponse> postReview(@Body t6.C_2 body);
}
