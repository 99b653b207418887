/*
 * Robolectric end-to-end tests of login, registration and the profile form, each run against an
 * ApiServer started before and stopped after every test. The tests drive activities by typing into
 * fields and clicking. They wait with idleUntil for asynchronous results. They open the links the
 * server issued over HTTP, as a browser would. They call synchronize() to bring the resulting
 * server state into the app, then check screens, login state and stored user data. Private helpers
 * build inputs, the test picture and pushes. snackbar is package-visible.
 */
package de.miritra.gdirekt.app;

import static de.miritra.gdirekt.app.TestSupport.component;
import static de.miritra.gdirekt.app.TestSupport.idleUntil;
import static de.miritra.gdirekt.app.TestSupport.synchronize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository.LoginState;
import de.miritra.gdirekt.app.ui.activities.ContactActivity;
import de.miritra.gdirekt.app.ui.activities.LoginActivity;
import de.miritra.gdirekt.app.ui.activities.MainActivity;
import de.miritra.gdirekt.app.ui.activities.UserDataActivity;
import de.miritra.gdirekt.app.ui.models.IconItem;
import de.miritra.gdirekt.app.utils.gcm.GcmListenerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.server.ApiServer;

/** Login, registration and profile against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    /**
     * Set before each test and stopped after it. serverErrorsAreShown also stops it early so that
     * requests fail.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginByMailFollowsTheServersUser() throws Exception {
        // Logged out, the User tile starts LoginActivity with this intent. Every login screen
        // below is rebuilt from it.
        Intent next = tapUserTile();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        EditText email = (EditText) login.findViewById(R.id.login_email);

        // An address without a domain fails the e-mail check and sets the field's error.
        type(login, R.id.login_email, "jonas.weber@");
        click(login, R.id.login_action_positive);
        assertEquals(login.getString(R.string.message_validation_error_email), email.getError().toString());

        // Help text expected once the server has sent the verification mail, with the address
        // filled into the string.
        String mail = login.getString(R.string.login_email_verification_help, "jonas.weber@example.org");
        type(login, R.id.login_email, "jonas.weber@example.org");
        click(login, R.id.login_action_positive);
        idleUntil(() -> help(login).equals(mail));
        // The server keeps verification links per install id, which the app stores in default
        // preferences.
        String link = server.getVerificationLink(installId());
        assertNotNull(link);
        // Blanked first, so the wait ends only when the app's answer to the re-request has shown it again.
        ((TextView) login.findViewById(R.id.login_help)).setText("");
        click(login, R.id.login_action_positive);
        idleUntil(() -> help(login).equals(mail));
        // Sending again replaces the pending link, so the first one no longer matches.
        assertNotEquals(link, server.getVerificationLink(installId()));
        // The negative action goes back to asking for an e-mail and leaves the app logged out.
        click(login, R.id.login_action_negative);
        assertEquals(login.getString(R.string.login_email_help), help(login));
        assertEquals(LoginState.LOGGED_OUT, component().userDataRepository().getLoginState());

        type(login, R.id.login_email, "jonas.weber@example.org");
        click(login, R.id.login_action_positive);
        idleUntil(() -> help(login).equals(mail));
        // Opening the current link verifies the address on the server. synchronize() then brings
        // that state into the app.
        assertEquals(200, get(server.getVerificationLink(installId())));
        assertEquals("success", synchronize());
        // A freshly built screen reflects the synced state: waiting for confirmation, with the
        // action buttons hidden.
        LoginActivity waiting = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(login.getString(R.string.login_user_confirmation_help), help(waiting));
        assertEquals(View.GONE, waiting.findViewById(R.id.login_action_layout).getVisibility());

        // Once the user is confirmed on the server and the app has synced, the app is logged in,
        // so a new login screen finishes at once.
        assertEquals(200, get(server.getConfirmLink("jonas.weber@example.org")));
        assertEquals("success", synchronize());
        assertTrue(Robolectric.buildActivity(LoginActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void rejectedUserIsSentToTheContactsAndBackAsksWithAnEmailTyped() throws Exception {
        // Built without the User tile intent, so the screen starts with no extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email, "lena.fischer@example.org");
        // Back with unsaved input asks before discarding. The negative button keeps the screen
        // open.
        login.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.message_discard_input),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(login.isFinishing());

        // The address typed before the dialog is still in the field and is sent now.
        click(login, R.id.login_action_positive);
        idleUntil(() -> server.getVerificationLink(installId()) != null);
        // For this address the synced state is rejected. The help text says so, and the positive
        // action opens the contact screen.
        assertEquals(200, get(server.getVerificationLink(installId())));
        assertEquals("success", synchronize());
        LoginActivity rejected = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(login.getString(R.string.login_user_rejected_help), help(rejected));
        click(rejected, R.id.login_action_positive);
        assertEquals(ContactActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Here the state changes arrive as pushes to the listener service while the login screen stays
     * open, instead of through links and sync.
     */
    @Test
    public void verifiedAndConfirmedPushesMoveTheOpenLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email, "jonas.weber@example.org");
        click(login, R.id.login_action_positive);
        idleUntil(() -> component().userDataRepository().getLoginState() == LoginState.EMAIL_VERIFICATION);

        // The verified push carries the user data as JSON. The open screen switches to the
        // confirmation help without being rebuilt.
        push("verified", "{\"salutation\":true,\"firstName\":\"Jonas\",\"lastName\":\"Weber\","
                + "\"email\":\"jonas.weber@example.org\",\"phone\":\"0202 7654321\",\"street\":\"Example Street\","
                + "\"houseNumber\":\"14\",\"postalCode\":\"12345\",\"city\":\"Example Town\"}");
        idleUntil(() -> login.getString(R.string.login_user_confirmation_help).equals(help(login)));
        // The confirmed push completes the login, which finishes the open screen.
        push("confirmed", "true");
        idleUntil(login::isFinishing);
        assertEquals(LoginState.LOGGED_IN, component().userDataRepository().getLoginState());
    }

    @Test
    public void registrationWithPictureThenProfile() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server does not know this address, so the login screen starts the registration form
        // and passes the address along.
        type(login, R.id.login_email, "new.tenant@example.org");
        click(login, R.id.login_action_positive);
        ShadowActivity shadowLogin = shadowOf(login);
        idleUntil(() -> shadowLogin.peekNextStartedActivity() != null);
        Intent register = shadowLogin.getNextStartedActivity();
        UserDataActivity form = Robolectric.buildActivity(UserDataActivity.class, register).setup().get();
        assertEquals(form.getString(R.string.action_register), form.getTitle().toString());
        assertEquals("new.tenant@example.org", text(form, R.id.user_email));

        // every check at once: required fields, e-mail, house number beginning with a digit
        type(form, R.id.user_email, "new.tenant@");
        // A house number that starts with a letter fails the digit rule. Title and membership
        // number are optional and show no error.
        type(form, R.id.user_house_number, "a7");
        click(form, R.id.done);
        String required = form.getString(R.string.message_validation_error_required);
        for (int id : new int[]{R.id.user_first_name_layout, R.id.user_last_name_layout, R.id.user_phone_layout,
                R.id.user_street_layout, R.id.user_postal_code_layout, R.id.user_city_layout}) {
            assertEquals(required, error(form, id));
        }
        assertEquals(form.getString(R.string.message_validation_error_email), error(form, R.id.user_email_layout));
        assertEquals(form.getString(R.string.message_validation_error_number), error(form, R.id.user_house_number_layout));
        // The salutation spinner has no TextInputLayout, so its error sits on the text view of the
        // selected row.
        assertEquals(required, ((TextView) ((Spinner) form.findViewById(R.id.user_salutation)).getSelectedView()
                .findViewById(android.R.id.text1)).getError().toString());
        assertNull(error(form, R.id.user_title_layout));
        assertNull(error(form, R.id.user_membership_number_layout));

        // Valid values for every required field, including a house number that starts with a
        // digit.
        fillForm(form, "new.tenant@example.org");
        // a 300x200 picture from the gallery with red side bands, cropped square in the dialog
        final ImageView picture = (ImageView) form.findViewById(R.id.user_picture);
        final Object placeholder = picture.getDrawable();
        // The picture tap starts a chooser whose EXTRA_INTENT is the GET_CONTENT request. The
        // result hands back the test PNG's file URI.
        click(form, R.id.user_picture);
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the cropped picture replaces the placeholder drawable.
        idleUntil(() -> picture.getDrawable() != placeholder);

        // Saving registers the user and moves on to the main screen. The account still awaits
        // e-mail verification.
        click(form, R.id.done);
        ShadowActivity shadowForm = shadowOf(form);
        idleUntil(() -> shadowForm.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowForm.getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
        assertEquals(LoginState.EMAIL_VERIFICATION, component().userDataRepository().getLoginState());
        assertTrue(server.isVerificationPending(installId()));
        // Verifying and confirming on the server, then syncing, logs the new user in.
        assertEquals(200, get(server.getVerificationLink(installId())));
        assertEquals(200, get(server.getConfirmLink("new.tenant@example.org")));
        assertEquals("success", synchronize());
        assertEquals(LoginState.LOGGED_IN, component().userDataRepository().getLoginState());
        // the picture the server got is the centred square, without the bands
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/users/pictures/"
                + component().userDataRepository().loadUserData().getPicture()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            // Only the centre square of the 300x200 picture, x 50 to 250, is sent, scaled to
            // 256x256.
            assertEquals(256, sent.getWidth());
            assertEquals(256, sent.getHeight());
            // A pixel 3 columns in from the left would be red if a band had been kept. It is blue,
            // so the crop started at x 50.
            assertTrue(Color.red(sent.getPixel(3, 128)) < 64 && Color.blue(sent.getPixel(3, 128)) > 192);
        }

        // the profile, from the User tile while logged in, filled from the stored data
        Intent next = tapUserTile();
        // Logged in now, the User tile opens the profile form instead of the login screen.
        assertEquals(UserDataActivity.class.getName(), next.getComponent().getClassName());
        UserDataActivity profile = Robolectric.buildActivity(UserDataActivity.class, next).setup().get();
        assertEquals(profile.getString(R.string.action_user), profile.getTitle().toString());
        assertEquals("Nina", text(profile, R.id.user_first_name));
        // The form is filled from the stored user data, as it was registered.
        assertEquals("7a", text(profile, R.id.user_house_number));
        assertEquals("new.tenant@example.org", text(profile, R.id.user_email));
        type(profile, R.id.user_phone, "0202 999");
        // A changed field makes Back ask before discarding. Staying keeps the edit for the save
        // below.
        profile.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(profile.isFinishing());
        click(profile, R.id.done);
        idleUntil(profile::isFinishing);
        // the next sync brings the profile back from the server
        assertEquals("success", synchronize());
        assertEquals("0202 999", component().userDataRepository().loadUserData().getPhone());
    }

    @Test
    public void cameraPictureTakenWhileTheFormWasRebuiltIsOfferedForCropping() throws Exception {
        // Gives the package manager a camera app, so the picture tap starts a capture intent.
        TestSupport.installCamera();
        ActivityController<UserDataActivity> form = Robolectric.buildActivity(UserDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDataActivity.class).putExtra("registerEmail", "")).setup();
        click(form.get(), R.id.user_picture);
        // The output file named in the started capture intent.
        File shot = TestSupport.shotFile(shadowOf(form.get()).getNextStartedActivity());
        // Rebuilds the form before the result arrives, as when the system destroys it during
        // capture. The dialog below shows only if the pending file survives the rebuild.
        form.recreate();
        // Writes the picture to the output file after the rebuild.
        Files.copy(png().toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Delivers the result straight to the form fragment with request code 1 and no data,
        // because the image is in the file, not the intent.
        form.get().getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        // With the server down every request fails. Each screen must report the failure and leave
        // the state unchanged.
        server.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_email, "jonas.weber@example.org");
        click(login, R.id.login_action_positive);
        // The login screen reports the failed send in a snackbar and stays logged out.
        idleUntil(() -> login.getString(R.string.message_message_sent_error).equals(snackbar(login)));
        assertEquals(LoginState.LOGGED_OUT, component().userDataRepository().getLoginState());

        // The registerEmail extra, here empty, opens the form as the registration flow did,
        // without going through login.
        UserDataActivity form = Robolectric.buildActivity(UserDataActivity.class,
                new Intent(login, UserDataActivity.class).putExtra("registerEmail", "")).setup().get();
        fillForm(form, "new.tenant@example.org");
        click(form, R.id.done);
        // A failed save keeps the form open and stores no user data.
        idleUntil(() -> form.getString(R.string.message_user_data_save_error).equals(snackbar(form)));
        assertFalse(form.isFinishing());
        assertNull(component().userDataRepository().loadUserData());
    }

    /** Starts the launcher screen, lets its first sync finish, taps the User tile; what it starts. */
    private static Intent tapUserTile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first sync to store its timestamp. -1 stands for a missing key.
        idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(main).getLong("sync_timestamp", -1) != -1);
        RecyclerView recycler = (RecyclerView) main.findViewById(R.id.recycler);
        // MAIN_ITEMS indexes sit one full row later in the adapter. With a span of 3, item 2 is at
        // position 5.
        int span = ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount();
        for (int i = 0; i < ClientConfig.MAIN_ITEMS.length; i++) {
            if (ClientConfig.MAIN_ITEMS[i] instanceof IconItem
                    && ((IconItem) ClientConfig.MAIN_ITEMS[i]).getActionId() == R.id.action_user) {
                recycler.findViewHolderForAdapterPosition(span + i).itemView.performClick();
            }
        }
        // Returns the first activity started by the click and removes it from the shadow's queue.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Delivers a push as GCM would: the app's listener service started with the payload. */
    private static void push(String key, String json) {
        // Creates the service and starts one command with flags 0 and start id 1, with the payload
        // as a string extra under key.
        Robolectric.buildService(GcmListenerService.class, new Intent().putExtra(key, json)).create().startCommand(0, 1);
    }

    /**
     * An untouched spinner stays at position 0, which failed the required check earlier, so
     * position 1 picks a real salutation.
     */
    private static void fillForm(Activity form, String email) {
        ((Spinner) form.findViewById(R.id.user_salutation)).setSelection(1);
        type(form, R.id.user_first_name, "Nina");
        type(form, R.id.user_last_name, "Neu");
        type(form, R.id.user_email, email);
        type(form, R.id.user_phone, "0202 111");
        type(form, R.id.user_street, "New Street");
        // 7a starts with a digit, so it passes the rule that a7 failed.
        type(form, R.id.user_house_number, "7a");
        type(form, R.id.user_postal_code, "12345");
        type(form, R.id.user_city, "Example Town");
    }

    private static File png() throws Exception {
        // Red 300x200 picture with a blue square from x 50 to 250, which leaves a 50-pixel red
        // band on each side.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(bitmap).drawRect(50, 0, 250, 200, blue);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the colours read back are exact.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String installId() {
        // The key the app stores its install id under. Null until one is stored.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("install_id", null);
    }

    /** Opens a link as the tenant's or landlord's browser would; the status. */
    private static int get(String link) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            // getResponseCode sends the request and returns error statuses instead of throwing. A
            // failed connection still throws.
            return connection.getResponseCode();
        } finally {
            // Disconnects even when the request threw.
            connection.disconnect();
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and idles, so ButterKnife's debounced click listeners take clicks again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String help(Activity login) {
        return ((TextView) login.findViewById(R.id.login_help)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int layoutId) {
        // A field without an error gives null, not the text null.
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    static String snackbar(Activity activity) {
        // Searches the whole window. Null when no snackbar is on screen, which callers of
        // idleUntil treat as not shown yet.
        View text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
