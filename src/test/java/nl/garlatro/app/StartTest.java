package nl.garlatro.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import app.network.HttpClient;
import app.ui.HomeFragment;
import nl.garlatro.app.activity.MainActivity;
import shopserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in shop server runs on a free port, the app's base URL points at it, and
 * Android (here Robolectric) launches MainActivity, which loads the startup configuration and reaches
 * the home page. Prints the texts the screen shows and saves a screenshot to target/screenshot.png, so
 * this test is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	@Test
	public void mainActivityStartsAndShowsItsScreen() throws Exception
	{
		ShopServer server = ShopServer.start(0);
		System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// the replies arrive on the main looper; run it until the home page is on screen
		for (int i = 0; i < 200 && !(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.clearProperty(HttpClient.BASE_URL_PROPERTY);
		server.stop();
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("MainActivity shows:" + texts);
		assertNotNull(root.findViewById(R.id.main_container));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);

		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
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
}
