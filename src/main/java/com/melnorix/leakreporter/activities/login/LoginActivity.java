/*
 * Entry screen that sends an already set-up user onward and otherwise shows the email and password
 * form driven by LoginViewModel. onCreate checks stored state in a fixed order. A missing language
 * opens LanguageActivity, terms not yet accepted open TOSActivity, and a stored token opens
 * MainActivity. The view model calls loginSucceed, loginFailed and openSignUpActivity to navigate
 * or to report errors.
 */
package com.melnorix.leakreporter.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.SDT;
import com.melnorix.leakreporter.activities.BaseViewModelActivity;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.language.LanguageActivity;
import com.melnorix.leakreporter.activities.tos.TOSActivity;
import com.melnorix.leakreporter.databinding.ActivityLoginBinding;
import com.melnorix.leakreporter.models.User;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

public class LoginActivity extends BaseViewModelActivity<ActivityLoginBinding, LoginViewModel> {
	public static Intent newIntent(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	@Override
	public ViewModelBindingConfig<LoginViewModel> getViewModelBindingConfig() {
		return new ViewModelBindingConfig<>(R.layout.activity_login, LoginViewModel.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place while the base class's
		// onCreate runs.
		updatePaddingBottom = true;
		super.onCreate(savedInstanceState);

		// An empty language string counts as unset, the same as null. Language is checked first,
		// so a user with neither a language nor accepted terms sees the language screen.
		if (SharedPrefs.getInstance().getLanguage() == null || SharedPrefs.getInstance().getLanguage().isEmpty()) {
			startActivity(LanguageActivity.newIntent(this));
			finish();
		} else if (!SharedPrefs.getInstance().getAcceptTOS()) {
			startActivity(TOSActivity.newIntent(this, true));
			finish();
		} else if (SharedPrefs.getInstance().getToken() != null) {
			startActivity(MainActivity.newIntent(this));
			finish();
		}

		if (SDT.DEBUG) {
			getBinding().edittextEmail.setText("tester@demo.example");
			getBinding().edittextPassword.setText("PASSWORD_PLACEHOLDER");
		}
	}

	/**
	 * Finishing removes the login screen from the back stack, so back from MainActivity does not
	 * come here; the user argument is not read.
	 */
	public void loginSucceed(User user) {
		startActivity(MainActivity.newIntent(this));
		finish();
	}

	/**
	 * Posts to the main looper so it can be called from a network callback's thread. The dialog
	 * shows the given message under the error title.
	 */
	public void loginFailed(final String errorMessage) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new MaterialDialog.Builder(getContext())
						.title(LoginActivity.this.getString(R.string.error))
						.content(errorMessage)
						.positiveText(getString(R.string.general_ok))
						.positiveColor(ResourcesCompat.getColor(getResources(), R.color.accent, null))
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								String lang = SharedPrefs.getInstance().getLanguage();
								if (lang != null && !lang.isEmpty()) {
								}
							}
						})
						.show();
			}
		});
	}

	public void openSignUpActivity() {
		startActivity(SignUpActivity.newIntent(this));
	}

	@Override
	protected void applyInsets(Insets insets) {
		// Uses insets.top as both the top and the bottom padding of the logo container and keeps
		// its start and end padding.
		getBinding().logoContainer.setPadding(getBinding().logoContainer.getPaddingStart(), insets.top, getBinding().logoContainer.getPaddingEnd(), insets.top);
	}
}
