/*
 * Checks the login form against the LeakServer that TestApp.installed returns. A right password
 * stores the server's token and the Realm user and then opens the main screen. A wrong password
 * leaves the form open and shows the server's message in a dialog. The forgot-password dialog
 * shows either the app's success text or the server's message. The requests finish in the
 * background, so each test waits with TestApp.await on a visible effect before it asserts.
 */
package com.melnorix.leakreporter.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInOpensTheMainScreen() {
        LeakServer server = TestApp.installed();
        LeakServer.User user = server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.getBinding().edittextEmail.setText("ann@site.example");
        login.getBinding().edittextPassword.setText("secret1");
        login.getBinding().buttonConnexion.performClick();
        // The form closes only after the server has answered, so the token and Realm checks below
        // are made after that wait.
        TestApp.await(login::isFinishing);

        // The token the server issued at registration must be the one stored for the session.
        assertEquals(user.authToken, SharedPrefs.getInstance().getToken());
        assertEquals("ann", RealmHelper.getInstance().getCurrentUser().getNickname());
        MainActivity main = TestApp.follow(login);
        assertTrue(main.getViewModel().getFragNavController().getCurrentFrag() != null);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LeakServer server = TestApp.installed();
        server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.getBinding().edittextEmail.setText("ann@site.example");
        login.getBinding().edittextPassword.setText("secret2");
        login.getBinding().buttonConnexion.performClick();
        // The click first shows a loading dialog, and the answer arrives as a new dialog. The
        // latest dialog changing away from the loading one therefore marks the reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != loading);

        assertEquals("Invalid e-mail or password.", message(ShadowDialog.getLatestDialog()));
        assertFalse(login.isFinishing());
        // A refused login leaves no token stored.
        assertNull(SharedPrefs.getInstance().getToken());
    }

    @Test
    public void forgotPasswordSendsTheResetMail() {
        LeakServer server = TestApp.installed();
        server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The success text comes from the app's own resources, while failures show the server's
        // wording, as the next test checks.
        assertEquals(login.getString(R.string.forgot_passowrd_success), resetPassword(login, "ann@site.example"));
    }

    @Test
    public void forgotPasswordWithAnUnknownEmailShowsTheServersMessage() {
        TestApp.installed();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("No account uses this e-mail.", resetPassword(login, "bob@site.example"));
    }

    /** Clicks the form's "forgot" link, types the e-mail into the dialog and returns the answer shown. */
    private static String resetPassword(LoginActivity login, String email) {
        // findViewsWithText collects the views whose text matches the link's string, so the link
        // is found by what it shows rather than by an id; the first match is clicked.
        ArrayList<View> links = new ArrayList<>();
        login.getWindow().getDecorView().findViewsWithText(links, login.getString(R.string.login_forgot_password), View.FIND_VIEWS_WITH_TEXT);
        links.get(0).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText(email);
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // Right after the positive button the latest dialog is the loading one, and it closing
        // marks the server's answer, which is then the latest dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestApp.await(() -> !loading.isShowing());
        return message(ShadowDialog.getLatestDialog());
    }

    /**
     * Fails unless the dialog is still showing, then reads the text of the view with the platform
     * message id inside it.
     */
    static String message(Dialog dialog) {
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
