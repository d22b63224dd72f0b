/*
 * Covers the sign-up path from the login form. The sign-in button opens the sign-up screen, and a
 * full form creates the user on LeakServer, stores its token and Realm user, and opens the main
 * screen. Empty or wrong fields get errors on their TextInputLayouts and no request is sent. fill
 * types one set of valid values, and the tests then change the nickname, password or confirmation.
 */
package com.melnorix.leakreporter.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.databinding.ActivitySignUpBinding;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void signUpOpensTheMainScreenWithTheUserStored() {
        LeakServer server = TestApp.installed();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().buttonSignin.performClick();
        // follow takes the activity the sign-in click started, here the sign-up screen.
        SignUpActivity signUp = TestApp.follow(login);

        fill(signUp.getBinding(), "bea", "secret2");
        signUp.getBinding().buttonConnexion.performClick();
        TestApp.await(signUp::isFinishing);

        // The server had no users before this test, so the first stored user is the one just
        // signed up.
        LeakServer.User stored = server.users().get(0);
        assertEquals("bea@site.example", stored.email);
        assertEquals("secret2", stored.password);
        assertEquals(stored.authToken, SharedPrefs.getInstance().getToken());
        assertEquals("bea", RealmHelper.getInstance().getCurrentUser().getNickname());
        MainActivity main = TestApp.follow(signUp);
        assertNotNull(main.getViewModel().getFragNavController().getCurrentFrag());
    }

    @Test
    public void wrongFieldsShowTheirErrorsAndNothingIsSent() {
        LeakServer server = TestApp.installed();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ActivitySignUpBinding b = signUp.getBinding();

        // With every field empty, one click marks all six layouts with the empty-field error, the
        // confirmation included.
        b.buttonConnexion.performClick();
        for (TextInputLayout field : new TextInputLayout[]{b.tilFirstname, b.tilLastname, b.tilNickname, b.tilEmail, b.tilPassword, b.passwordConfirmTil}) {
            assertEquals(signUp.getString(R.string.error_empty_field), String.valueOf(field.getError()));
        }

        // The nickname "bea@home" draws the nickname error, and the e-mail keeps a valid value, so
        // the error it had from the first click is cleared.
        fill(b, "bea@home", "secret2");
        b.passwordConfirmField.setText("secret3");
        // Emptying a field after typing in it must count as empty, just like a field never typed
        // into.
        b.edittextLastname.setText(""); // typed, then cleared
        b.buttonConnexion.performClick();
        assertEquals(signUp.getString(R.string.error_empty_field), String.valueOf(b.tilLastname.getError()));
        // The User keeps the typed password even though the confirmation differs; only the
        // confirmation layout reports the mismatch.
        assertEquals("secret2", b.getUser().getPassword());
        assertEquals(signUp.getString(R.string.error_email_nickname), String.valueOf(b.tilNickname.getError()));
        assertEquals(signUp.getString(R.string.signin_mismatch_password), String.valueOf(b.passwordConfirmTil.getError()));
        assertNull(b.tilEmail.getError());

        assertNull(ShadowDialog.getLatestDialog()); // no "loading" dialog: no request
        assertTrue(server.users().isEmpty());
        assertFalse(signUp.isFinishing());
    }

    /**
     * The password and its confirmation get the same value, so fill alone leaves them matching; a
     * test sets the confirmation again afterwards to get a mismatch.
     */
    private static void fill(ActivitySignUpBinding b, String nickname, String password) {
        b.edittextFirstname.setText("Bea");
        b.edittextLastname.setText("Moss");
        b.edittextNickname.setText(nickname);
        b.edittextEmail.setText("bea@site.example");
        b.edittextPassword.setText(password);
        b.passwordConfirmField.setText(password);
    }
}
