/*
 * Checks that a user whose e-mail contains a plus sign can log in and call the rankings endpoint.
 * The one-element array carries the status out of the anonymous callback, with 0 meaning no answer
 * yet, and either callback ends the wait. The test expects 200.
 */
package com.melnorix.leakreporter.network;

import static org.junit.Assert.assertEquals;

import com.melnorix.leakreporter.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRetrieverTest {

    @Test
    public void aUserWhoseEmailHasAPlusIsAuthenticated() {
        TestApp.logIn(TestApp.installed().registerUser("ann+leaks@site.example", "secret1", "Ann", "Lee", "ann"));
        int[] status = {0};

        ApiRetriever.getInstance().rankings(new ResponseCallback() {
            @Override
            public void onFailure(String body, int code) {
                status[0] = code;
            }

            @Override
            public void onSuccess(String body, int code) {
                status[0] = code;
            }
        });
        TestApp.await(() -> status[0] != 0);

        assertEquals(200, status[0]);
    }
}
