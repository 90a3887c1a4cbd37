package nl.garlatro.app;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in shop server runs on a free port, the app's base URL points at it, and
 * Android (here Robolectric) launches MainActivity, which loads the startup configuration and reaches
 * the home page. Prints the texts the screen shows and saves a screenshot to target/screenshot.png, so
 * this test is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest
{
	@Test
	public void mainActivityReachesTheHomePage() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			app.settle();
			View root = app.activity.getWindow().getDecorView();
			System.out.println("MainActivity shows:" + AppRun.texts(root));
			assertTrue(app.screen() instanceof HomeFragment);
			assertTrue(AppRun.texts(root).contains("Summer sale"));

			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screenshot.png");
			try (FileOutputStream out = new FileOutputStream(file))
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + file.getAbsolutePath());
		}
	}
}
