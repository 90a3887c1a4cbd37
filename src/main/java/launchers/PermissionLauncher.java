package launchers;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The activity-result launcher MainActivity registers for runtime permission requests: launch asks
 * the user for the given permissions.
 */
public class PermissionLauncher
{
	private final ActivityResultLauncher<String[]> launcher;

	public PermissionLauncher(ActivityResultLauncher<String[]> launcher)
	{
		this.launcher = launcher;
	}

	public void launch(String[] permissions)
	{
		launcher.launch(permissions);
	}
}
