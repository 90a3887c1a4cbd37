package nl.garlatro.app.activity;

import android.os.Bundle;

import nl.garlatro.app.R;

/**
 * The launcher activity: the shell that hosts the splash screen, the bottom tabs and every screen.
 */
public class MainActivity extends g.g_2
{
	/** Whether the top bar shows its menu button; each screen sets it when it opens. */
	public boolean menuButtonVisible;

	/** Whether the top bar shows its back button; each screen sets it when it opens. */
	public boolean backButtonVisible;

	/** The top bar style the screen on top asks for. */
	public int toolbarStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void setMenuButtonVisible(boolean visible)
	{
		menuButtonVisible = visible;
	}

	public void setBackButtonVisible(boolean visible)
	{
		backButtonVisible = visible;
	}

	public void setToolbarStyle(int style)
	{
		toolbarStyle = style;
	}
}
