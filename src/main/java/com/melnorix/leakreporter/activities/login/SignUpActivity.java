/*
 * Hosts the registration form whose logic lives in SignUpViewModel. After the account is created,
 * the view model calls signUpSucceed, which opens MainActivity and finishes this screen so back
 * does not return to it.
 */
package com.melnorix.leakreporter.activities.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.BaseViewModelActivity;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.databinding.ActivitySignUpBinding;
import com.melnorix.leakreporter.models.User;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

public class SignUpActivity extends BaseViewModelActivity<ActivitySignUpBinding, SignUpViewModel> {

	public static Intent newIntent(Context context) {
		return new Intent(context, SignUpActivity.class);
	}

	@Override
	public ViewModelBindingConfig<SignUpViewModel> getViewModelBindingConfig() {
		return new ViewModelBindingConfig<>(R.layout.activity_sign_up, SignUpViewModel.class);
	}

	public void signUpSucceed(User user){
		startActivity(MainActivity.newIntent(this));
		finish();
	}

	@Override
	protected View getViewForInsetsPadding() {
		// Gives the scroll view as the view that receives the window-inset padding.
		return getViewModel().getBinding().scrollView;
	}
}
