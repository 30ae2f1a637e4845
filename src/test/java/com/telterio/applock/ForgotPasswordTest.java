/*
 * Robolectric tests for resetting a forgotten PIN or pattern through ForgotPassword, and for
 * changing the security e-mail and the PIN in Settings. setUp starts a GreenMail SMTP server on a
 * free port and points the mail.smtp.host and mail.smtp.port system properties at it; tearDown
 * stops the server, clears both properties and nulls the static ForgotPassword.forgotPassword.
 * sendCode links the two sides: it taps Send, waits for a new toast as the sign that the
 * background send has ended, then reads the six-digit code from the last received message. How
 * long a code stays valid is checked by setting the Android SystemClock wall time and then idling
 * the main looper.
 */
package com.telterio.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.appsfuntime.gallerylock.AppRobot;
import com.appsfuntime.gallerylock.R;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.renbeza.loginscreen.LockOptionActivity;
import com.telterio.navation.MainActivity;
import com.telterio.settings.Changepassword;
import com.telterio.settings.SavePasswordand_emailid;
import com.telterio.settings.Settings;
import com.telterio.settings.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import me.zhanghai.android.patternlock.PatternScreen;

import static com.appsfuntime.gallerylock.AppRobot.app;
import static com.appsfuntime.gallerylock.AppRobot.drawPattern;
import static com.appsfuntime.gallerylock.AppRobot.next;
import static com.appsfuntime.gallerylock.AppRobot.nextIntent;
import static com.appsfuntime.gallerylock.AppRobot.string;
import static com.appsfuntime.gallerylock.AppRobot.tap;
import static com.appsfuntime.gallerylock.AppRobot.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten PIN or pattern reset by a code mailed to the security e-mail (a local SMTP
 * server on 127.0.0.1 stands for the mail provider), and the changes of that e-mail and of the PIN
 * in Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest
{
	private static final String NEW_PIN = "5678";
	private static final String NEW_EMAIL = "new.owner@mail.example";
	/**
	 * Patterns are lists of cell indices; OLD_PATTERN is stored by setUpDoneWithPattern, and
	 * NEW_PATTERN is what the reset must replace it with.
	 */
	private static final int[] OLD_PATTERN = {0, 3, 6, 7, 8};
	private static final int[] NEW_PATTERN = {2, 1, 0, 3, 4};

	private GreenMail mail;

	@Before
	public void setUp()
	{
		// Port 0 with dynamicPort lets GreenMail choose a free port, which is read back below for
		// mail.smtp.port.
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		mail.start();
		// The account the app signs in with (ForgotPassword names it).
		mail.setUser("resetcode@mail.example", "YOUR_MAIL_PASSWORD");
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
	}

	@After
	public void tearDown()
	{
		// No reset screen outlives the process for the tests that come next.
		ForgotPassword.forgotPassword = null;
		mail.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void forgottenPinIsResetByMailedCode() throws Exception
	{
		AppRobot.setUpDone();
		AppRobot.launch();
		ForgotPassword forgot = forgot(next());
		// The reset screen shows the stored security address, and the code must be mailed to that
		// address.
		assertTrue(AppRobot.texts(forgot).contains(AppRobot.EMAIL));

		String code = sendCode(forgot);
		assertEquals(string(R.string.Code_Send_Successfully), ShadowToast.getTextOfLatestToast());
		assertEquals(AppRobot.EMAIL, mail.getReceivedMessages()[0].getAllRecipients()[0].toString());
		// A wrong code only shows the mismatch toast and starts no screen.
		enterCode(forgot, "000000");
		assertEquals(string(R.string.Enter_code_do_not_match), ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent());
		enterCode(forgot, code);
		Activity options = next();
		assertTrue(options instanceof LockOptionActivity);

		// The right code leads to LockOptionActivity; choosing PIN asks for the new PIN twice to
		// confirm it.
		tap(options, R.id.passwortype);
		Activity setPin = next();
		typePin(setPin, NEW_PIN);
		typePin(setPin, NEW_PIN);
		Activity lock = next();
		assertTrue(lock instanceof Changepincode);
		// The lock screen now refuses the old PIN and accepts only the new one, which starts
		// SplashScreen.
		typePin(lock, AppRobot.PIN);
		assertNull(nextIntent());
		typePin(lock, NEW_PIN);
		assertEquals(SplashScreen.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void forgottenPatternIsResetToANewPattern() throws Exception
	{
		AppRobot.setUpDoneWithPattern(OLD_PATTERN);
		AppRobot.launch();
		ForgotPassword forgot = forgot(next());
		enterCode(forgot, sendCode(forgot));

		tap(next(), R.id.patterntype);
		Activity setPattern = next();
		drawPattern(setPattern, NEW_PATTERN);
		// pl_right_button is pressed after each of the two drawings of the new pattern.
		tap(setPattern, R.id.pl_right_button);
		drawPattern(setPattern, NEW_PATTERN);
		tap(setPattern, R.id.pl_right_button);
		Activity lock = next();
		assertTrue(lock instanceof PatternScreen);
		drawPattern(lock, OLD_PATTERN);
		assertNull(nextIntent());
		drawPattern(lock, NEW_PATTERN);
		assertEquals(SplashScreen.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void failedSendSaysSoAndLeavesNoCodeToEnter() throws Exception
	{
		AppRobot.setUpDone();
		AppRobot.launch();
		ForgotPassword forgot = forgot(next());
		// Stopping the server after the screen has opened makes the send fail.
		mail.stop();

		// No message arrives, so sendCode returns null and only the Code_not_sent toast shows.
		assertNull(sendCode(forgot));
		assertEquals(string(R.string.Code_not_sent), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast(string(R.string.Code_Send_Successfully)));
		assertTrue(forgot.findViewById(R.id.sendcodebutton).isEnabled());
		assertFalse(forgot.findViewById(R.id.enterbutton).isEnabled());
		// Reopening the screen must not enable Enter either, so no code is kept from a failed
		// send.
		assertFalse(reopen(forgot).findViewById(R.id.enterbutton).isEnabled());
	}

	@Test
	public void codeOutlivesLeavingTheScreenAndExpiresFiveMinutesAfterSending() throws Exception
	{
		AppRobot.setUpDone();
		AppRobot.launch();
		ForgotPassword forgot = forgot(next());
		// The device's wall clock (Robolectric's starts in 1970) set to the time the app stamps
		// the sending with.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		sendCode(forgot);
		// Worked through: sent at 0:00, reopened at 3:00 with Enter on and Send off; still on at
		// 4:30; at 5:30 the code has expired, so Enter turns off and Send turns on.
		idleFor(Duration.ofMinutes(3));

		ForgotPassword again = reopen(forgot);
		View send = again.findViewById(R.id.sendcodebutton);
		View enter = again.findViewById(R.id.enterbutton);
		assertTrue(enter.isEnabled());
		assertFalse(send.isEnabled());
		idleFor(Duration.ofSeconds(90));
		assertTrue(enter.isEnabled());
		idleFor(Duration.ofSeconds(60));
		assertFalse(enter.isEnabled());
		assertTrue(send.isEnabled());
	}

	@Test
	public void aSecondSendAfterTheCodeExpiredShowsTheWaitDialogAgain() throws Exception
	{
		AppRobot.setUpDone();
		AppRobot.launch();
		ForgotPassword forgot = forgot(next());
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		sendCode(forgot);
		idleFor(Duration.ofMinutes(6));
		sendCode(forgot);
		// After 6 minutes the first code has expired, so the second send shows its wait dialog
		// again, two dialogs in all.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void newSecurityEmailIsStoredAndGetsTheNextCode() throws Exception
	{
		Activity change = openChangeEmail();
		// The old address must match the stored one; a successful save returns to Settings.
		type(change, R.id.oldgmail, AppRobot.EMAIL);
		type(change, R.id.newgmail, NEW_EMAIL);
		tap(change, R.id.savebutton);
		assertEquals(Settings.class.getName(), nextIntent().getComponent().getClassName());

		AppRobot.launch();
		ForgotPassword forgot = forgot(next());
		assertTrue(AppRobot.texts(forgot).contains(NEW_EMAIL));
		sendCode(forgot);
		// The reset screen shows the new address, and the next code is mailed there.
		assertEquals(NEW_EMAIL, mail.getReceivedMessages()[0].getAllRecipients()[0].toString());
	}

	@Test
	public void emailChangeNeedsTheOldAddressAndAWellFormedNewOne()
	{
		Activity change = openChangeEmail();
		// An old address that is not the stored one is refused with Old_ID_DO_notmatch_Tost.
		type(change, R.id.oldgmail, "someone@mail.example");
		type(change, R.id.newgmail, NEW_EMAIL);
		tap(change, R.id.savebutton);
		assertEquals(string(R.string.Old_ID_DO_notmatch_Tost), ShadowToast.getTextOfLatestToast());

		type(change, R.id.oldgmail, AppRobot.EMAIL);
		// "new.owner@mail" has no dot after the at sign, and it is refused with the format-error
		// toast.
		type(change, R.id.newgmail, "new.owner@mail");
		tap(change, R.id.savebutton);
		assertEquals(string(R.string.Email_address_format_error_Tost), ShadowToast.getTextOfLatestToast());

		// After both refusals the stored address is unchanged and no screen has been started.
		assertEquals(AppRobot.EMAIL, SavePasswordand_emailid.get_EmailID(app()));
		assertNull(nextIntent());
	}

	@Test
	public void emailChangeWithOnlyAnAtSignAsTheOldAddressIsRefused()
	{
		Activity change = openChangeEmail();
		// A bare "@" must not pass the old-address check.
		type(change, R.id.oldgmail, "@");
		type(change, R.id.newgmail, NEW_EMAIL);
		tap(change, R.id.savebutton);
		assertEquals(string(R.string.Old_ID_DO_notmatch_Tost), ShadowToast.getTextOfLatestToast());
		assertEquals(AppRobot.EMAIL, SavePasswordand_emailid.get_EmailID(app()));
	}

	@Test
	public void pinChangeWithTheOldPinAndNoNewOneKeepsTheOldPin()
	{
		AppRobot.setUpDone();
		Activity change = AppRobot.start(Changepassword.class, new Intent(app(), Changepassword.class));
		// Only the old PIN is entered and the new field stays empty, so the Enter_PIN toast shows
		// and the PIN is unchanged.
		type(change, R.id.enterpass, AppRobot.PIN);
		tap(change, R.id.savebutton);
		assertEquals(string(R.string.Enter_PIN_TOST), ShadowToast.getTextOfLatestToast());
		assertEquals(AppRobot.PIN, SavePasswordand_emailid.getPassword(app()));
		assertNull(nextIntent());
	}

	@Test
	public void pinChangedInSettingsAfterAnAbandonedResetNeedsNoUnlock()
	{
		AppRobot.setUpDone();
		AppRobot.launch();
		// Leaving the reset screen returns to the lock screen, and the PIN unlocks it; next()
		// consumes the screen that opens after that, and nextAfter(1500) waits for MainActivity.
		forgot(next()).onBackPressed();
		typePin(next(), AppRobot.PIN);
		next();
		Activity setPin = settingsRow((MainActivity) AppRobot.nextAfter(1500), 7, R.string.Change_Password_Utext);
		typePin(setPin, NEW_PIN);
		typePin(setPin, NEW_PIN);
		// Changing the PIN from row 7 starts no lock screen, and the new PIN is saved.
		assertNull(nextIntent());
		assertEquals(NEW_PIN, SavePasswordand_emailid.getPassword(app()));
	}

	/** Taps "forgot" on a lock screen. */
	private static ForgotPassword forgot(Activity lock)
	{
		// forgotpassword is the link on the lock screen; the screen it opens is cast to
		// ForgotPassword.
		tap(lock, R.id.forgotpassword);
		return (ForgotPassword) next();
	}

	/** Back to the lock screen, and "forgot" again. */
	private static ForgotPassword reopen(ForgotPassword forgot)
	{
		// Back from the reset screen returns to the lock screen, which next() picks up.
		forgot.onBackPressed();
		return forgot(next());
	}

	/** Taps Send and waits for its outcome; returns the code in the mail, or null when none came. */
	private String sendCode(ForgotPassword forgot) throws Exception
	{
		// The toast count is taken before the tap, so any new toast, whether success or failure,
		// ends the wait.
		int toasts = ShadowToast.shownToastCount();
		tap(forgot, R.id.sendcodebutton);
		// At most 300 waits of 50 ms each, 15 s in all.
		for (int i = 0; i < 300 && ShadowToast.shownToastCount() == toasts; i++)
			AppRobot.sleep(50);
		MimeMessage[] sent = mail.getReceivedMessages();
		if (sent.length == 0)
			return null;
		// The code is read as the digits between ">" and "<" in the body of the last message, so
		// after a resend the newest code is used.
		Matcher code = Pattern.compile(">(\\d+)<").matcher(GreenMailUtil.getBody(sent[sent.length - 1]));
		assertTrue(code.find());
		// The code must be exactly 6 digits long.
		assertEquals(6, code.group(1).length());
		return code.group(1);
	}

	private static void enterCode(ForgotPassword forgot, String code)
	{
		type(forgot, R.id.inputresetcode, code);
		tap(forgot, R.id.enterbutton);
	}

	private static Activity openChangeEmail()
	{
		// Row 12 of the settings list is the security e-mail update.
		return settingsRow(AppRobot.home(), 12, R.string.Update_Security_E_mail_Utext);
	}

	/** From home, drawer "Settings", then the row, scrolled to. */
	private static Activity settingsRow(MainActivity home, int row, int title)
	{
		AppRobot.tapText(home, string(R.string.action_settings));
		Activity settings = next();
		((RecyclerView) settings.findViewById(R.id.recycler_view)).scrollToPosition(row);
		idleFor(Duration.ofMillis(100));
		AppRobot.tapText(settings, string(title));
		return next();
	}

	/**
	 * The text is set directly on the EditText, with no key events.
	 */
	private static void type(Activity activity, int id, String text)
	{
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void idleFor(Duration time)
	{
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
