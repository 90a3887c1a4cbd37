package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;

import app.api.ApiConfig;
import app.customer.CustomerInfo;
import http.HttpConfig;
import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.AddressesUtils$AddressDeserializer;
import nl.garlatro.app.utils.AddressesUtils$CustomerDeserializer;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the clients of the shop API. {@code create(cacheMinutes, force)} gives the service
 * ({@link ApiClient}) whose methods the screens call: its replies may be taken from the
 * HTTP cache for cacheMinutes (0: as the shop's headers say), and force sends the request to the shop
 * even so (the silent refresh of the orders). getService, getInstance and createApi are the names
 * other callers give create. createConfig gives the same client settings for the Storefront client.
 * <p>
 * The shop's address is the resource R.string.shop_base_url, or the system property shop.base.url
 * where that is set (tests point it at an in-process server). Each request names the shop in the
 * header X-Shop-Id ({@link ApiConfig#getShopId()}). JSON keys are the field names, or the key of a
 * field's {@code @f4.b_2} (the app's SerializedName).
 */
public final class HttpClient
{
	/** The system property that overrides R.string.shop_base_url. */
	public static final String BASE_URL_PROPERTY = "shop.base.url";

	/** Largest size of the HTTP cache in bytes: 10 MiB. */
	private static final long CACHE_SIZE = 10L * 1024L * 1024L;

	/** Reads @f4.b_2 as Gson reads @SerializedName; the customer and address maps go through the app's deserializers. */
	private static final Gson GSON = new GsonBuilder()
		.setFieldNamingStrategy(field -> field.isAnnotationPresent(f4.b_2.class) ? field.getAnnotation(f4.b_2.class).value() : field.getName())
		.registerTypeAdapter(CustomerInfo.Customer.class, new AddressesUtils$CustomerDeserializer())
		.registerTypeAdapter(CustomerInfo.Address.class, new AddressesUtils$AddressDeserializer())
		.create();

	/** Replies reach their callbacks on the main thread, as Retrofit does on Android. */
	private static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

	/** One client for all: connections, threads and the cache (in the app's cache directory, which a login clears) are shared. */
	private static OkHttpClient base;

	private HttpClient()
	{
	}

	/** The shop API; see the class comment for cacheMinutes and force. */
	public static ApiClient create(int cacheMinutes, boolean force)
	{
		HttpConfig config = createConfig(cacheMinutes, force);
		config.builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("X-Shop-Id", ApiConfig.getShopId()).build()));
		return new Retrofit.Builder()
			.baseUrl(System.getProperty(BASE_URL_PROPERTY, ApptonizeApplication.instance.getString(R.string.shop_base_url)))
			.client(new http.ApiClient(config))
			.callbackExecutor(MAIN_THREAD)
			.addCallAdapterFactory(new ApiCall.Factory())
			.addConverterFactory(GsonConverterFactory.create(GSON))
			.build()
			.create(ApiClient.class);
	}

	/** {@link #create(int, boolean)}. */
	public static ApiClient getService(int cacheMinutes, boolean force)
	{
		return create(cacheMinutes, force);
	}

	/** {@link #create(int, boolean)}. */
	public static ApiClient getInstance(int cacheMinutes, boolean force)
	{
		return create(cacheMinutes, force);
	}

	/** {@link #create(int, boolean)}. */
	public static ApiClient createApi(int cacheMinutes, boolean force)
	{
		return create(cacheMinutes, force);
	}

	/**
	 * Client settings over the shared client: with cacheMinutes above 0 a reply is kept that many
	 * minutes in the HTTP cache and answered from there; with force the request goes to the server.
	 */
	public static HttpConfig createConfig(int cacheMinutes, boolean force)
	{
		OkHttpClient.Builder builder = base().newBuilder();
		if (force)
		{
			builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build()));
		}
		if (cacheMinutes > 0)
		{
			builder.addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
				.header("Cache-Control", "max-age=" + cacheMinutes * 60L)
				.removeHeader("Pragma")
				.build());
		}
		return new HttpConfig(builder);
	}

	private static synchronized OkHttpClient base()
	{
		if (base == null)
		{
			base = new OkHttpClient.Builder()
				.cache(new Cache(ApptonizeApplication.instance.getApplicationContext().getCacheDir(), CACHE_SIZE))
				.build();
		}
		return base;
	}
}
