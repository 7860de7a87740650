/*
 * Sign-in screen with three panes (start, email login and registration); showContainer shows one
 * at a time and records it in loginState. The intent_type extra or the buttons lead to Facebook
 * login, Google login or a pane. Email login, registration, the email check and the user-info
 * update each post a form to the same endpoint, differing in q and val, and hand the reply to a
 * callback class built with this activity. onSocialLoginResult turns a social profile bundle into
 * a prefilled registration pane. finish opens the home screen when launched from the splash, and
 * back returns to the start pane before closing.
 */
package com.weldazo.explore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lib.dialogs.simple.builder.MessageDialogBuilder;

import com.flurry.android.FlurryAgent;
import com.weldazo.custom.widget.LinearLayoutKeyboard;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.api.util.ApiStrings;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.http.AsyncHttpClient;
import com.weldazo.explore.http.RequestParams;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.facebookconnect.ui.EasyFacebookFragmentActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class CommonActivity extends EasyFacebookFragmentActivity implements
		View.OnClickListener {
	static final String TAG = CommonActivity.class.getSimpleName();

	public com.github.gorbin.asne.core.d_2 socialManager;
	public com.github.gorbin.asne.facebook.b_2 facebookManager;
	public com.github.gorbin.asne.googleplus.b_2 googlePlusManager;

	private MessageDialogBuilder dialogBuilder;
	private FragmentActivity self;
	c.a.a.a.a.o progressDialogBuilder;
	/**
	 * Pane last passed to showContainer: 0 login, 1 registration, 2 start. It stays 2 until the
	 * first showContainer call.
	 */
	int loginState = 2;
	/**
	 * Set from the from_splash extra; when true, finish starts HomeScreenActivity first.
	 */
	boolean fromSplash = false;
	boolean fromPlace;

	private View loginContainer;
	private View mainContainer;
	private View registrationContainer;

	private EditText registerNameEt;
	private EditText registerUsernameEt;
	private EditText registerEmailEt;
	private EditText registerPasswordEt;
	private Button registerButton;
	private CheckBox termsCheckBox;
	private Button moveToLoginButton;

	private EditText loginEmailEt;
	private EditText loginPasswordEt;
	private Button loginButton;

	private Button forgotPasswordButton;
	private Button moveToRegisterButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			ArrayList<String> permissions = new ArrayList<String>();
			permissions.addAll(Arrays.asList("public_profile, email, user_friends"));
			// A social fragment left from an earlier instance is looked up by tag and its a() is
			// called before a new one is made; any exception that call throws is ignored.
			com.github.gorbin.asne.core.d_2 oldSocialManager = (com.github.gorbin.asne.core.d_2)
					getSupportFragmentManager().findFragmentByTag("sociallogin");
			if (oldSocialManager != null) {
				try {
					oldSocialManager.a();
				} catch (com.github.gorbin.asne.core.c_2 e) {
				}
			}

			Log.d(TAG, "create social manager");
			socialManager = new com.github.gorbin.asne.core.d_2();
			facebookManager = new com.github.gorbin.asne.facebook.b_2(
					socialManager, this, permissions);
			googlePlusManager = new com.github.gorbin.asne.googleplus.b_2(
					socialManager, this);
			// Both network managers are registered on the new social manager before it is
			// attached.
			socialManager.a(facebookManager);
			socialManager.a(googlePlusManager);
			// Attached as a fragment under the tag sociallogin, which is how the lookup above
			// finds it on a later onCreate.
			getSupportFragmentManager()
					.beginTransaction()
					.add(socialManager,
							"sociallogin")
					.commit();
		} catch (Exception e) {
			// A failure only logs; the screen still builds, with the social fields set only as far
			// as they got.
			Log.e(TAG, "error initializing social networks "
					+ e.getMessage());
		}
		// One shared message dialog with request code 2; showError changes only its message.
		dialogBuilder = new MessageDialogBuilder(this).setDefaults()
				.setPositiveButtonText(R.string.ok).setRequestCode(2);
		// The framework requires this call before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.common_activity);
		self = this;

		progressDialogBuilder = ExploreUtils.createLoadingDialog(self);
		fromSplash = getIntent().getBooleanExtra("from_splash", false);
		fromPlace = getIntent().getBooleanExtra("from_place", false);
		findViewById(R.id.facebookButton).setOnClickListener(this);
		// The Google button is hidden on one manufacturer's devices or when
		// ExploreUtils.useAtlasProvider is set; its click listener is still attached.
		if (Build.MANUFACTURER.equalsIgnoreCase("Amazon")
				|| ExploreUtils.useAtlasProvider)
			findViewById(R.id.googleButton).setVisibility(View.GONE);
		findViewById(R.id.googleButton).setOnClickListener(this);
		findViewById(R.id.move_to_login).setOnClickListener(this);
		findViewById(R.id.move_to_register).setOnClickListener(this);
		findViewById(R.id.common_bottom_button).setOnClickListener(this);

		loginContainer = findViewById(R.id.login_container);
		mainContainer = findViewById(R.id.main_container);
		registrationContainer = findViewById(R.id.registration_container);

		registerNameEt = (EditText) findViewById(R.id.register_name_et);
		registerUsernameEt = (EditText) findViewById(R.id.register_username_et);
		registerEmailEt = (EditText) findViewById(R.id.register_email_et);
		registerPasswordEt = (EditText) findViewById(R.id.register_password_et);
		termsCheckBox = (CheckBox) findViewById(R.id.t_and_c);
		registerButton = (Button) findViewById(R.id.registerButton);
		TextView tAndCText = (TextView) findViewById(R.id.registration_t_and_c);
		tAndCText.setMovementMethod(LinkMovementMethod.getInstance());
		registerButton.setOnClickListener(this);
		moveToLoginButton = (Button) findViewById(R.id.move_to_loginButton);
		moveToLoginButton.setOnClickListener(this);

		loginEmailEt = (EditText) findViewById(R.id.login_email_et);
		loginPasswordEt = (EditText) findViewById(R.id.login_password_et);
		loginButton = (Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(this);

		forgotPasswordButton = (Button) findViewById(R.id.forgot_password);
		forgotPasswordButton.setOnClickListener(this);
		moveToRegisterButton = (Button) findViewById(R.id.move_to_registerButton);
		moveToRegisterButton.setOnClickListener(this);

		// intent_type jumps straight into a flow: 1 Facebook login, 2 Google login, 3 login pane,
		// 4 registration pane. The value is -1 when absent, and that or any other value leaves the
		// layout as inflated.
		int type = getIntent().getIntExtra("intent_type", -1);
		if (type > 0) {
			switch (type) {
				case 1: {
					loginWithFacebook();
				}
					break;
				case 2: {
					GooglePlusLogin.login();
				}
					break;
				case 3: {
					showContainer(0);
				}
					break;
				case 4: {
					showContainer(1);
				}
					break;
				default:
					break;
			}
		}

		((LinearLayoutKeyboard) findViewById(R.id.layout_common_activity))
				.setKeyboardListener(new CommonBottomButtonListener(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears background drawable callbacks and empties each ViewGroup under root_view, so
		// drawables no longer reference this activity's views; System.gc is only a hint.
		releaseViews(findViewById(R.id.root_view));
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows exactly one pane for modes 0 login, 1 registration and 2 start. Any other mode changes
	 * no visibility but is still stored in loginState.
	 */
	private void showContainer(int mode) {
		switch (mode) {
			case 0:
				loginContainer.setVisibility(View.VISIBLE);
				mainContainer.setVisibility(View.GONE);
				registrationContainer.setVisibility(View.GONE);
				break;
			case 1:
				loginContainer.setVisibility(View.GONE);
				mainContainer.setVisibility(View.GONE);
				registrationContainer.setVisibility(View.VISIBLE);
				break;
			case 2:
				loginContainer.setVisibility(View.GONE);
				mainContainer.setVisibility(View.VISIBLE);
				registrationContainer.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		loginState = mode;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.facebookButton: {
				loginWithFacebook();
			}
				break;
			case R.id.googleButton: {
				GooglePlusLogin.login();
			}
				break;
			case R.id.move_to_login: {
				showContainer(0);
			}
				break;
			case R.id.move_to_register: {
				showContainer(1);
			}
				break;
			case R.id.loginButton: {
				String email = loginEmailEt.getText().toString();
				String password = loginPasswordEt.getText().toString();
				// An empty email or password shows an error and sends nothing; the email format is
				// not checked on this path.
				if (TextUtils.isEmpty(email)) {
					showError(getString(R.string.username_error));
					break;
				}
				if (TextUtils.isEmpty(password)) {
					showError(getString(R.string.password_error));
					break;
				}
				AsyncHttpClient userClient = new AsyncHttpClient();
				RequestParams userParams = new RequestParams();
				userParams.put("layer", "explore");
				// Requests to the endpoint differ mainly in q: 302 on this login path, 601 for
				// registration, 308 in checkEmailAndRegister and 303 in updateUserInfo.
				userParams.put("q", "302");
				userParams.put("client", "101");
				userParams.put("key", ApiStrings.resolveKey("YW5kcm9pZC0yMi1hcHJpbC0yMDEz"));
				// val is the email, a star, then ApiConfig.md5Hex of the password; the plain
				// password goes only to EmailLoginCallback.
				userParams.put("val", email
						+ "*" + ApiConfig.md5Hex(password));
				new StringBuilder().append(email)
						.append("*").append(ApiConfig.md5Hex(password));
				new StringBuilder(
						userParams.toString());
				// EmailLoginCallback handles the reply and is built with this activity and the
				// plain password.
				userClient.post(
						ApiStrings.resolveUrl("http://service.example/api/"),
						userParams, new EmailLoginCallback(
								this, password));

			}
				break;
			case R.id.move_to_registerButton: {
				showContainer(1);
			}
				break;
			case R.id.registerButton: {
				String name = registerNameEt.getText().toString();
				String username = registerUsernameEt.getText().toString();
				String email = registerEmailEt.getText().toString();
				String password = registerPasswordEt.getText().toString();
				// Checks run in order and stop at the first failure, each showing its own message:
				// name, username, email format, password length, then the terms box.
				if (TextUtils.isEmpty(name)) {
					showError(getString(R.string.name_error));
					break;
				}
				if (TextUtils.isEmpty(username)) {
					showError(getString(R.string.username_error));
					break;
				}
				if (TextUtils.isEmpty(email) || !ExploreUtils.isValidEmail(email)) {
					showError(getString(R.string.email_error));
					break;
				}
				// The password needs at least six characters: 12345 is refused, 123456 passes.
				if (TextUtils.isEmpty(password) || password.length() < 6) {
					showError(getString(R.string.warning_small_password));
					break;
				}
				if(!termsCheckBox.isChecked())
				{
					showError(getString(R.string.t_and_c_warning));
					break;
				}
				AsyncHttpClient userClient = new AsyncHttpClient();
				RequestParams userParams = new RequestParams();
				userParams.put("layer", "explore");
				userParams.put("q", "601");
				userParams.put("client", "101");
				userParams.put("key", ApiStrings.resolveKey("YW5kcm9pZC0yMi1hcHJpbC0yMDEz"));
				// val is username*name*email*hash, in that order.
				userParams.put("val", username
						+ "*" + name + "*" + email
						+ "*" + ApiConfig.md5Hex(password));
				new StringBuilder().append(username)
						.append("*").append(name)
						.append("*").append(email).append("*")
						.append(ApiConfig.md5Hex(password));
				new StringBuilder(
						userParams.toString());
				// When photo holds a bitmap, it is compressed to JPEG at quality 100 and added as
				// the photo part; otherwise the request has no photo.
				if (photo != null) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					byte[] data = bos.toByteArray();

					ByteArrayInputStream bs = new ByteArrayInputStream(data);
					userParams.put("photo", bs, "jpg");
				}
				// RegistrationCallback receives the name, username, email and plain password along
				// with this activity.
				userClient.post(
						ApiStrings.resolveUrl("http://service.example/api/"),
						userParams, new RegistrationCallback(this,
								name, username, email, password));

			}
				break;
			case R.id.move_to_loginButton: {
				showContainer(0);
			}
				break;
			case R.id.forgot_password: {
				// Request code 3 brings the result back to onActivityResult, which fills the login
				// email and shows the returned message.
				startActivityForResult(new Intent(this, ForgotPassword.class), 3);
			}
				break;
			case R.id.common_bottom_button: {
				// Skipping logs an analytics event and finishes; when launched from the splash,
				// that finish opens the home screen.
				FlurryAgent.logEvent("Skip_step");
				finish();
			}
				break;
			default:
				break;
		}

	}

	@Override
	public void finish() {
		if (fromSplash) {
			// With CLEAR_TOP, any home screen already in the task is brought forward and every
			// activity above it is closed.
			Intent intent = new Intent(self, HomeScreenActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is acted on. Code 1 finishes, 3 is the forgot-password return, and 5
		// starts the email check from a returned name, email and photo URL, then logs the profile.
		if (resultCode != Activity.RESULT_CANCELED) {
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
					case 1: {
						finish();
						break;
					}
					case 3: {
						// data is read without a null check, so a RESULT_OK for code 3 or 5 must
						// carry an Intent.
						loginEmailEt.setText(data.getStringExtra("email"));
						showError(data.getStringExtra("msg"));
					}
						break;
					case 5: {
						String name = data.getStringExtra("name");
						String email = data.getStringExtra("email");
						String photo = data.getStringExtra("photo");
						checkEmailAndRegister(false, name, email, photo);
						logUserInfo();
					}
						break;
				}
			}
		}

	}

	/**
	 * Bitmap sent with registration; null means no photo part.
	 */
	Bitmap photo;

	/**
	 * Posts the email with q 308 and leaves the next step to EmailCheckCallback, which gets the
	 * name, email, photo URL and isFbAction along with this activity.
	 */
	final void checkEmailAndRegister(final boolean isFbAction, final String name, final String email, final String photo) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("layer", "explore");
		params.put("q", "308");
		params.put("client", "101");
		params.put("key", ApiStrings.resolveKey("YW5kcm9pZC0yMi1hcHJpbC0yMDEz"));
		params.put("val", email);
		new StringBuilder(
				"checkEmail params= ")
				.append(params.toString());
		client.post(
				ApiStrings.resolveUrl("http://service.example/api/"),
				params, new EmailCheckCallback(this, name, email, photo, isFbAction));
	}

	final void showError(String errorMessage) {
		// Reuses the builder from onCreate, so request code 2 and the OK button carry over and
		// only the message changes.
		dialogBuilder.setMessage(errorMessage).show();
	}

	final void updateUserInfo(String username) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("layer", "explore");
		params.put("q", "303");
		params.put("client", "101");
		params.put("key", "YW5kcm9pZC0yMi1hcHJpbC0yMDEz");
		// Sends only the username as val with q 303; UpdateUserInfoCallback handles the reply.
		params.put("val", username);
		new StringBuilder(
				"updateUserInfo RequestParams= ")
				.append(params.toString());
		client.post(
				ApiStrings.resolveUrl("http://service.example/api/"),
				params, new UpdateUserInfoCallback(this));
	}

	private void loginWithFacebook() {
		// login() goes straight to the profile when the session is open already
		login(new FacebookProfileListener(this));
	}

	final void logUserInfo() {
		// Collects the profile getters inherited from the Facebook activity base into one labelled
		// string with one field per line.
		new StringBuilder("Name: ")
				.append(getName())
				.append("\nSurname: ")
				.append(getSurname())
				.append("\nBirth: ")
				.append(getBirthday())
				.append("\nId: ")
				.append(getFacebookId())
				.append("\nUsername: ")
				.append(getUsername())
				.append("\nCity: ")
				.append(getCity())
				.append("\nEmail: ")
				.append(getEmail())
				.append("\nGender: ")
				.append(getGender())
				.append("\naccessToken: ")
				.append(getAccessToken())
				.append("\nappId: ")
				.append(getAppId()).append("\n");
	}

	DialogFragment progressDialog;
	com.github.gorbin.asne.core.b_2 socialCallback = null;

	@Override
	public void onPause() {
		super.onPause();
		// isAdded guards against dismissing a dialog that was never added or is already gone; the
		// field is cleared so later checks see no dialog.
		if (progressDialog != null && progressDialog.isAdded()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	/**
	 * Type of the most recent social login result, stored by onSocialLoginResult.
	 */
	int pendingType = 0;

	final void onSocialLoginResult(int type, Bundle results) {
		pendingType = type;
		// A key missing from results yields null, and setText(null) leaves that field empty.
		String name = results.getString("name");
		String email = results.getString("email");
		String photo = results.getString("photo");
		registerNameEt.setText(name);
		registerEmailEt.setText(email);
		// The photo URL is loaded through the shared image loader, with a BitmapLoadListener bound
		// to this activity.
		ImageCacheManager.getInstance().getImageLoader().get(photo, new BitmapLoadListener(this));

		showContainer(1);
		if (progressDialog != null && progressDialog.isAdded()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back on the login or registration pane returns to the start pane. On the start pane
			// it calls super.finish, which skips this class's finish and therefore the home-screen
			// launch used after the splash.
			if (mainContainer.getVisibility() != View.VISIBLE) {
				showContainer(2);
			} else {
				super.finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void dismissProgressDialog() {
		// Same guarded dismissal as in onPause; it does nothing when no dialog is added.
		if (progressDialog != null && progressDialog.isAdded()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void releaseViews(View v) {
		// Clearing the callback stops the drawable from holding on to the view.
		if (v.getBackground() != null)
			v.getBackground().setCallback(null);

		if (v instanceof ViewGroup) {
			// Children are released first and the group is emptied afterwards, so the walk reaches
			// the whole tree before any removal at that level.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				releaseViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}
	}
}
