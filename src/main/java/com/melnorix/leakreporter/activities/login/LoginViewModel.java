/*
 * Drives the login form: it prefills the saved email, wires the sign-in and sign-up buttons and
 * calls the login API. On success it stores the returned user and its credentials, then hands off
 * to LoginActivity. Server and network errors become messages passed to LoginActivity.loginFailed,
 * which shows them on the main thread. onForgotClicked asks for an email in a dialog and calls the
 * password-reset API.
 */
package com.melnorix.leakreporter.activities.login;

import android.graphics.Paint;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.databinding.ActivityLoginBinding;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.models.User;
import com.melnorix.leakreporter.network.ApiRetriever;
import com.melnorix.leakreporter.network.JsonParser;
import com.melnorix.leakreporter.network.ResponseCallback;
import com.melnorix.leakreporter.utils.AppUtils;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import java.io.IOException;

import okhttp3.Call;

public class LoginViewModel extends ViewModel<ActivityLoginBinding> {
	/**
	 * Assigned at the end of onViewAttached. The click listeners read it only when clicked, so it
	 * is set by then.
	 */
	private LoginActivity activity;

	@Override
	public void onViewModelCreated() {
		super.onViewModelCreated();
	}

	@Override
	public void onViewAttached(boolean firstAttach) {
		super.onViewAttached(firstAttach);
		// Prefills the field with the email stored by the last successful login or sign-up.
		getBinding().edittextEmail.setText(SharedPrefs.getInstance().getEmail());

		getBinding().buttonSignin.setPaintFlags(getBinding().buttonSignin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		getBinding().buttonConnexion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loginUser();
			}
		});

		getBinding().buttonSignin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.openSignUpActivity();
			}
		});

		this.activity = (LoginActivity) getActivity();
	}

	private void loginUser() {
		// Without a connection no request is made, and only the no-internet dialog appears.
		if (AppUtils.hasInternetConnection(getContext())) {
			String email = getBinding().edittextEmail.getText().toString();
			String password = getBinding().edittextPassword.getText().toString();

			final MaterialDialog dialog = DialogUtils.loadingDialog(getContext(), R.string.title_login);
			dialog.show();

			ApiRetriever.getInstance().login(email, password, new ResponseCallback() {
				@Override
				public void onSuccess(String result, int code) {
					super.onSuccess(result, code);
					dialog.dismiss();
					User user = JsonParser.objectFromJson(result, User.class);
					// A parsed user that has an email counts as success; any other body is read as
					// an error.
					if (user != null && user.getEmail() != null) {
						// Stores the user in Realm and its token, email and id in prefs. The token
						// is what LoginActivity.onCreate checks later to skip this screen.
						RealmHelper.getInstance().saveObject(user);
						SharedPrefs.getInstance().setToken(user.getAuthToken());
						SharedPrefs.getInstance().setEmail(user.getEmail());
						SharedPrefs.getInstance().setUserId(user.getUserId());
						activity.loginSucceed(user);
					} else {
						SDTError error = new SDTError(result);
						// A code of -1 from SDTError means no usable error was found, so the
						// generic message is shown instead.
						if (error.code != -1) {
							activity.loginFailed(error.message);
						} else {
							activity.loginFailed(getString(R.string.error_unknown));
						}
					}
				}

				@Override
				public void onFailure(Call call, IOException e) {
					super.onFailure(call, e);
					dialog.dismiss();
					activity.loginFailed(getString(R.string.error_unknown));
				}

				@Override
				public void onFailure(String result, int code) {
					super.onFailure(result, code);
					dialog.dismiss();
					SDTError error = new SDTError(result);
					// On this path any negative code, not only -1, falls back to the generic
					// message.
					if (error.code < 0) {
						activity.loginFailed(getString(R.string.error_unknown));
					} else {
						activity.loginFailed(error.message);
					}
				}
			});
		} else {
			DialogUtils.showErrorDialog(getContext(), R.string.dialog_error_no_internet);
		}
	}

	/**
	 * Takes a View so it can serve as a click handler.
	 */
	public void onForgotClicked(View view) {
		new MaterialDialog.Builder(getActivity()).content(R.string.forgote_password_content)
				.inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
				.input(getString(R.string.signup_email), "", new MaterialDialog.InputCallback() {
					@Override
					public void onInput(MaterialDialog dialog, CharSequence input) {
						MaterialDialog loadingDialog = DialogUtils.loadingDialog(getActivity(), R.string.action_sending);
						// Both outcomes answer with a dialog; a failure carrying a server code
						// shows the server's message.
						ApiRetriever.getInstance().resetPassword(input.toString(), new ResponseCallback(loadingDialog) {
							@Override
							public void onSuccess(String result, int code) {
								super.onSuccess(result, code);
								DialogUtils.showSimpleDialog(getActivity(), getString(R.string.forgot_passowrd_success));
							}

							@Override
							public void onFailure(String result, int code) {
								super.onFailure(result, code);
								SDTError error = new SDTError(result);
								if (error.code != -1) {
									DialogUtils.showErrorDialog(getContext(), error.message);
								} else {
									DialogUtils.showErrorDialog(getContext(), R.string.error_unknown);
								}
							}
						});
					}
				}).positiveText(R.string.general_ok).negativeText(R.string.general_cancel).show();
	}
}
