package nl.garlatro.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.data.PreferenceStore;
import app.network.HttpClient;
import app.ui.HomeFragment;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;
import shopserver.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as its host runs it, for the job tests: the stand-in shop server on a free port, the app's
 * base URL pointed at it, and MainActivity launched and run until it shows the home page.
 */
public final class AppRun implements AutoCloseable
{
	public final ShopServer server;
	public final MainActivity activity;
	private final ActivityController<MainActivity> controller;

	public AppRun() throws IOException, InterruptedException
	{
		// the shop id, the cached preferences and the stored startup sections are statics; each test's app starts without those of the last
		ApiConfig.setShopId(null);
		CustomerPreferences.getInstance().preferences = null;
		PreferenceStore.clearSettings();
		server = ShopServer.start(0);
		System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		waitFor(() -> screen() instanceof HomeFragment);
	}

	/** The fragment in the main container (of the activity that recreate() put in activity's place). */
	public Fragment screen()
	{
		return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	/**
	 * Runs the main looper (where the server's replies arrive) until condition holds, for at most 10 s;
	 * then once more for what the last step posted. Returns whether it held.
	 */
	public boolean waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	/** Runs the main looper for a second, for images and posted work to land. */
	public void settle() throws InterruptedException
	{
		for (int i = 0; i < 20; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Lets the screen run for ms as a device shows it, the clock moving on and a frame drawn every
	 * 16 ms, so that animations such as the side menu's slide go on and end.
	 */
	public void frames(int ms)
	{
		View root = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int t = 0; t < ms; t += 16)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
		}
	}

	/** Taps view as the user does, who can tap only what is shown with a width and a height. */
	public static void tap(View view)
	{
		assertShown(view);
		view.performClick();
	}

	/** Types text into field as the user does, who can type only into a field shown with a width and a height. */
	public static void type(TextView field, CharSequence text)
	{
		assertShown(field);
		field.setText(text);
	}

	/**
	 * Fails unless view is shown on the screen with a width and a height, as what the user taps or
	 * reads; a view that a scrolling parent holds out of sight is first scrolled to, as the user would.
	 */
	public static void assertShown(View view)
	{
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(new Rect()))
		{
			throw new AssertionError("not on the screen to tap: " + view + " " + view.getWidth() + "x" + view.getHeight() + (view.isShown() ? "" : ", hidden"));
		}
	}

	/** The texts of the visible views under view, one per line. */
	public static String texts(View view)
	{
		StringBuilder texts = new StringBuilder();
		collectTexts(view, texts);
		return texts.toString();
	}

	private static void collectTexts(View view, StringBuilder texts)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/**
	 * Lets what is still on its way land now and ends the activity (its image loads and requests stop
	 * with it), so that nothing of this run reaches the next test; then stops the server.
	 */
	@Override
	public void close() throws InterruptedException
	{
		settle();
		controller.pause().stop().destroy();
		System.clearProperty(HttpClient.BASE_URL_PROPERTY);
		server.stop();
	}
}
