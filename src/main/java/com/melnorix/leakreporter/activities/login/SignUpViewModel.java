/*
 * Runs the registration form: a User bound to the layout collects the entries, and ensureData
 * validates them and marks each bad field. signup then sends the user to the API. A successful
 * response is parsed into a User and stored in Realm, and its token, email and id go into prefs
 * before SignUpActivity moves on, as in the login flow. Server and network errors become error
 * dialogs.
 */
package com.melnorix.leakreporter.activities.login;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.databinding.ActivitySignUpBinding;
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

public class SignUpViewModel extends ViewModel<ActivitySignUpBinding> {

	/**
	 * Assigned in onViewAttached and read by the success callback.
	 */
	private SignUpActivity activity;

	@Override
	public void onViewModelCreated() {
		super.onViewModelCreated();

	}

	@Override
	public void onViewAttached(boolean firstAttach) {
		super.onViewAttached(firstAttach);
		// A new User is bound only on the first attach, so a reattached view keeps what was
		// already typed.
		if (firstAttach)
			getBinding().setUser(new User());

		// The asterisk marks the confirmation field as required.
		getBinding().passwordConfirmField.setHint(getString(R.string.confirm_signin_pwd) + " *");

		this.activity = (SignUpActivity) getActivity();

		getBinding().buttonConnexion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// signup runs only when every check in ensureData passes.
				if (ensureData()) {
					User user = getBinding().getUser();
					signup(user);
				}
			}
		});
	}

	/**
	 * Checks every field even after one fails, so all errors show at once. hasError records a
	 * failure, and the method returns true only when nothing failed. With no bound user, nothing
	 * is checked.
	 */
	private boolean ensureData() {
		Boolean hasError = false;

		final String error_field_cannot_be_empty = getString(R.string.error_empty_field);

		User user = getBinding().getUser();
		if (user != null) {
			// A bound User field is missing when null or emptied. The confirm field is not part
			// of User and is checked by its text.
			if (TextUtils.isEmpty(user.getFirstName())) {
				getBinding().tilFirstname.setError(error_field_cannot_be_empty);
				hasError = true;
			} else {
				getBinding().tilFirstname.setError(null);
			}

			if (TextUtils.isEmpty(user.getLastName())) {
				getBinding().tilLastname.setError(error_field_cannot_be_empty);
				hasError = true;
			} else {
				getBinding().tilLastname.setError(null);
			}

			if (TextUtils.isEmpty(user.getNickname())) {
				getBinding().tilNickname.setError(error_field_cannot_be_empty);
				hasError = true;
			} else {
				// A nickname containing @ is rejected; for example, a@b gets the nickname-is-email
				// message.
				if(user.getNickname().contains("@")){
					getBinding().tilNickname.setError(getString(R.string.error_email_nickname));
					hasError = true;
				}else{
					getBinding().tilNickname.setError(null);
				}
			}

			if (TextUtils.isEmpty(user.getEmail())) {
				getBinding().tilEmail.setError(error_field_cannot_be_empty);
				hasError = true;
			} else {
				getBinding().tilEmail.setError(null);
			}

			if (TextUtils.isEmpty(user.getPassword())) {
				getBinding().tilPassword.setError(error_field_cannot_be_empty);
				hasError = true;
			} else {
				getBinding().tilPassword.setError(null);
			}

			// The confirmation must match the password field's text exactly, so abc against abc
			// with a trailing space is a mismatch.
			if (getBinding().passwordConfirmField.getText().length() == 0) {
				getBinding().passwordConfirmTil.setError(error_field_cannot_be_empty);
				hasError = true;
			} else {
				if (getBinding().edittextPassword.getText().toString().equals(getBinding().passwordConfirmField.getText().toString())) {
					getBinding().passwordConfirmTil.setError(null);
				} else {
					getBinding().passwordConfirmTil.setError(getString(R.string.signin_mismatch_password));
					hasError = true;
				}
			}
		}

		return !hasError;
	}

	/**
	 * Takes a View so it can serve as a click handler; it closes the screen without sending
	 * anything.
	 */
	public void onCancelClicked(View view) {
		getActivity().finish();
	}

	private void signup(User user) {
		if (AppUtils.hasInternetConnection(getContext())) {
			MaterialDialog dialog = DialogUtils.loadingDialog(getActivity(), R.string.loading);
			ApiRetriever.getInstance().signup(user, new ResponseCallback(dialog) {
				@Override
				public void onSuccess(String result, int code) {
					super.onSuccess(result, code);
					User user = JsonParser.objectFromJson(result, User.class);
					// A null parse means the body was not a user, so a generic error is shown;
					// unlike login, no email check is made.
					if (user != null) {
						RealmHelper.getInstance().saveObject(user);
						SharedPrefs.getInstance().setToken(user.getAuthToken());
						SharedPrefs.getInstance().setEmail(user.getEmail());
						SharedPrefs.getInstance().setUserId(user.getUserId());
						activity.signUpSucceed(user);
					} else {
						DialogUtils.showErrorDialog(getContext(), R.string.error_unknown);
					}
				}

				@Override
				public void onFailure(Call call, IOException e) {
					super.onFailure(call, e);
					// The error dialogs on both failure paths are posted through runOnUiThread
					// rather than shown directly.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							DialogUtils.showErrorDialog(getContext(), R.string.error_unknown);
						}
					});
				}

				@Override
				public void onFailure(String result, int code) {
					super.onFailure(result, code);
					final SDTError error = new SDTError(result);
					// A code of -1 from SDTError means no usable server error, so the generic
					// message is shown instead.
					if (error.code != -1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogUtils.showErrorDialog(getContext(), error.message);
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogUtils.showErrorDialog(getContext(), R.string.error_unknown);
							}
						});
					}
				}
			});
		} else {
			DialogUtils.showErrorDialog(getContext(), R.string.dialog_error_no_internet);
		}
	}
}
