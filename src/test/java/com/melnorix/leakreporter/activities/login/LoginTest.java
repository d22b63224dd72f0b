package com.melnorix.leakreporter.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        TestApp.await(login::isFinishing);

        assertEquals(user.authToken, SharedPrefs.getInstance().getToken());
        assertEquals("ann", RealmHelper.getInstance().getCurrentUser().getNickname());
        MainActivity main = TestApp.follow(login);
        assertTrue(main.getViewModel().getFragNavController().getCurrentFrag() != null);
    }
}
