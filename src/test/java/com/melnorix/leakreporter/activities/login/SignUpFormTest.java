/*
 * Checks the sign-up form without any request to a server. Text typed into the fields reaches the
 * User held by the binding field by field, and the cancel button finishes the activity. The cancel
 * button is found by its label through a depth-first walk of the view tree.
 */
package com.melnorix.leakreporter.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.databinding.ActivitySignUpBinding;
import com.melnorix.leakreporter.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpFormTest {

    /**
     * Returns the first view, in depth-first pre-order, whose whole text equals the given text, or
     * null when none does. A parent is checked before its children, and the first child's subtree
     * is searched fully before the second child is looked at.
     */
    private static View findText(View view, CharSequence text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFormWritesWhatIsTypedIntoItsUserAndCancelCloses() {
        TestApp.installed();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ActivitySignUpBinding binding = activity.getBinding();

        binding.edittextFirstname.setText("Ann");
        binding.edittextLastname.setText("Lee");
        binding.edittextNickname.setText("ann");
        binding.edittextEmail.setText("ann@site.example");
        binding.edittextPassword.setText("secret1");

        // getUser is read with no submit click, so these checks show that each setText already
        // reached the bound User.
        User user = binding.getUser();
        assertEquals("Ann", user.getFirstName());
        assertEquals("Lee", user.getLastName());
        assertEquals("ann", user.getNickname());
        assertEquals("ann@site.example", user.getEmail());
        assertEquals("secret1", user.getPassword());

        // If no view shows the cancel label, findText returns null and the click throws before the
        // finishing check is reached.
        findText(binding.getRoot(), activity.getString(R.string.cancel)).performClick();
        assertTrue(activity.isFinishing());
    }
}
