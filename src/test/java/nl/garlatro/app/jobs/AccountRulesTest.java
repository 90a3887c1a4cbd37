/*
 * Checks two account rules on a logged-in app run with Robolectric. Changing the e-mail to a
 * malformed one must show the refusal in a dialog, stay on the customer details screen and keep
 * the stored customer identifier. Emptying Last name on the profile must mark the field with an
 * error and start no save call. Each test logs in first through AccountJobsTest.logIn.
 */
package nl.garlatro.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.ui.AccountFragment;
import app.ui.CustomerDetailsFragment;
import nl.garlatro.app.AppRun;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.CustomerPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules the account jobs rest on: form checks that keep a request from going out, and the
 * server's refusal shown to the user with the screen left as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AccountRulesTest
{
	/**
	 * Runs both before and after each test, so no test starts with the shared preferences holder
	 * as the previous test left it, login included.
	 */
	@Before
	@After
	public void forgetTheLastTestsPreferences()
	{
		CustomerPreferences.getInstance().preferences = null;
	}

	@Test
	public void loginChangeShowsTheServersRefusalAndKeepsTheLogin() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			AccountJobsTest.logIn(app);
			String identifier = CustomerPreferences.getCustomerIdentifier();
			AppRun.tap(app.screen().getView().findViewById(R.id.account_change_password));
			assertTrue(app.waitFor(() -> app.screen() instanceof CustomerDetailsFragment));
			View screen = app.screen().getView();
			AppRun.type((EditText) screen.findViewById(R.id.emailInput), "anna-at-example");
			AppRun.tap(screen.findViewById(R.id.actionText));
			// Checks both that the latest dialog exists and that it is still showing, then looks
			// for the exact refusal text in its views.
			assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("anna-at-example is not a valid e-mail address")));
			assertTrue(app.screen() instanceof CustomerDetailsFragment);
			assertEquals(identifier, CustomerPreferences.getCustomerIdentifier());
		}
	}

	@Test
	public void profileEditKeepsARequiredFieldFilledBeforeSending() throws Exception
	{
		try (AppRun app = new AppRun())
		{
			AccountJobsTest.logIn(app);
			AppRun.tap(app.screen().getView().findViewById(R.id.account_profile_header));
			assertTrue(app.waitFor(() -> app.screen() instanceof AccountFragment));
			// Lets the profile screen finish its work before the Last name field is looked up by
			// its label.
			app.settle();
			EditText lastName = AccountJobsTest.field(app, "Last name");
			AppRun.type(lastName, "");
			AppRun.tap(app.screen().getView().findViewById(R.id.actionText));
			app.settle();
			assertNotNull(lastName.getError());
			// A null pendingSaveCall shows that the field check stopped the save before any
			// request was made.
			assertNull(((AccountFragment) app.screen()).pendingSaveCall);
		}
	}
}
