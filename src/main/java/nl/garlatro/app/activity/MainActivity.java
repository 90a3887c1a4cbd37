package nl.garlatro.app.activity;

import android.os.Bundle;

import nl.garlatro.app.R;

/**
 * The launcher activity: the shell that hosts the splash screen, the bottom tabs and every screen.
 */
public class MainActivity extends g.g_2
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
}
