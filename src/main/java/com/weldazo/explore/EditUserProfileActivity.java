/*
 * Lets the logged-in user change their display name, password and photo. Typing in either text
 * field enables the update button. onClick then works out which fields changed and calls
 * uploadProfile, which packs username, name and hashed password into one "*"-separated "val"
 * parameter and posts it with an optional photo stream. Photos come from an ImagePicker (camera or
 * gallery) and are cropped square by CropImage under request code 3; the cropped file is what gets
 * uploaded. The picker's request code and output path are saved in the instance state, so a
 * recreated activity can rebuild the picker when the result arrives.
 */
package com.weldazo.explore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chooser.dialog.list.ui.DialogItemClickListener;
import com.chooser.dialog.list.ui.Dialogs;
import com.lib.dialogs.simple.builder.MessageDialogBuilder;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.widget.IcsToast;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.weldazo.custom.widget.NetworkImageView;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.cropimage.CropImage;
import com.weldazo.explore.helpers.ImageFileUtils;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.net.AsyncHttpClient;
import com.weldazo.explore.net.RequestParams;
import com.weldazo.image.chooser.ImagePickListener;
import com.weldazo.image.chooser.ImagePickResult;
import com.weldazo.image.chooser.ImagePicker;

import java.io.File;
import java.io.FileInputStream;

public class EditUserProfileActivity extends BaseSherlockActivity implements
		TextWatcher, OnClickListener, DialogItemClickListener, ImagePickListener {
	static final String TAG = EditUserProfileActivity.class.getSimpleName();
	SherlockFragmentActivity hostActivity;
	TextView titleView;
	EditText nameField, passwordField;
	NetworkImageView photoView;
	private ProgressBar progressBar;
	Button updateButton;
	private View progressView, contentView;
	/**
	 * Used as the password field's hint, and uploadProfile refuses a password equal to this text
	 * (ignoring case).
	 */
	final String passwordMask = "*****";
	/**
	 * This flag and passwordChanged are reset to false and recomputed on every tap of the update
	 * button.
	 */
	boolean nameChanged = false;
	boolean passwordChanged = false;
	private MessageDialogBuilder alertBuilder;
	/**
	 * Source path for request codes 1 and 2, both of which start cropping from this file.
	 */
	private File tempPhotoFile;
	/**
	 * The picker mode of the last choice. It is saved under "request_code" so resumePicker can
	 * rebuild the same kind of picker.
	 */
	private int requestCode;
	private ImagePicker imagePicker;
	/**
	 * The path returned by ImagePicker.choose(). It is saved under "session_token" and handed back
	 * to a rebuilt picker through setFilePath.
	 */
	private String cameraOutput;

	/**
	 * Locks the name field and the photo button while an upload is running.
	 */
	static void setUploading(EditUserProfileActivity activity, boolean uploading) {
		activity.setSupportProgressBarIndeterminateVisibility(uploading);
		activity.nameField.setEnabled(!uploading);
		activity.photoView.setEnabled(!uploading);
		// Removing the click listener, not just disabling the view, makes taps on the photo do
		// nothing during an upload; passing false puts this activity back as the listener.
		activity.photoView.setOnClickListener(uploading ? null : activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertBuilder = new MessageDialogBuilder(this).setDefaults()
		.setPositiveButtonText(R.string.ok).setRequestCode(2);
		hostActivity = this;
		if (savedInstanceState != null) {
			// Read before any views are built, because the picker result can be delivered to a
			// freshly recreated instance rather than the one that started the picker.
			requestCode = savedInstanceState.getInt("request_code");
			cameraOutput = savedInstanceState.getString("session_token");
		}
		setContentView(R.layout.edit_user_profile);
		User user = UserSessionStore.getLoggedInUser(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setLogo(R.color.transparent);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View headerView = getLayoutInflater().inflate(
				R.layout.abs_header_layout, null);
		titleView = (TextView) headerView.findViewById(R.id.title);
		headerView
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setText(user != null ? user.username : null);
		actionBar.setCustomView(headerView);
		progressView = findViewById(R.id.progress);
		contentView = findViewById(R.id.content);
		nameField = (EditText) findViewById(R.id.name);
		nameField.addTextChangedListener(this);
		photoView = (NetworkImageView) findViewById(R.id.change_photo_btn);
		progressBar = (ProgressBar) findViewById(R.id.change_photo_progress);
		passwordField = (EditText) findViewById(R.id.password);
		passwordField.addTextChangedListener(this);
		updateButton = (Button) findViewById(R.id.update_profile);
		updateButton.setEnabled(false);
		updateButton.setOnClickListener(this);
		photoView.setOnClickListener(this);
		// Uses external storage only when it is mounted; otherwise the temp photo goes to the
		// app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			tempPhotoFile = new File(this.getFilesDir(), "temp_photo.jpg");
		}
		// The current name is shown only as a hint, so an untouched field reads "" and onClick
		// treats it as unchanged.
		if (user != null) {
			nameField.setHint(user.name);
		}
		passwordField.setHint(passwordMask);
		// The photo URL is the fixed base path plus user.photo; with no logged-in user the URL is
		// null.
		photoView
				.setImageUrl(user == null ? null : Base64Util
						.identityCopy("http://maps.example/explore/images/user_photos/final/original/")
						+ user.photo, ImageCacheManager.getInstance().getImageLoader());
		actionBar.setLogo(android.R.color.transparent);
		showContent(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_photo_btn:
			// The list dialog is shown only when a network is available; the chosen row comes back
			// through onDialogItemSelected.
			if (NetworkUtils.isConnected(hostActivity)) {
				Dialogs.showListDialog(hostActivity,
						null,
						5,
						"Choose from",
						new String[] { "Camera", "Photo Gallery" });
			} else {
				showToast(getString(R.string.connection_error));
			}

			break;
		case R.id.update_profile:
			{
				nameChanged = false;
				passwordChanged = false;
				User user = UserSessionStore.getLoggedInUser(hostActivity);
				if (user == null) {
					break;
				}
				String newName = nameField.getText().toString();
				String newPassword = passwordField.getText().toString();
				// A name counts as changed only when it is non-empty and differs ignoring case.
				// For example, "abc" against a stored "ABC" is not a change.
				if (newName != null && !user.name.equalsIgnoreCase(newName)) {
					if (newName.length() > 0) {
						nameChanged = true;
					}
				}
				// Password lengths fall into three cases: 0–4 characters are ignored, exactly 5
				// shows the too-short warning and stops, and 6 or more are uploaded.
				if (newPassword != null) {
					if (newPassword.length() > 4) {
						passwordChanged = true;
					}
				}

				if (passwordChanged && passwordField.getText().toString().length() < 6) {
					showToast(getString(R.string.warning_small_password));
					return;
				}
				// The password is always sent as its MD5 hex digest. A null argument tells
				// uploadProfile to leave that field alone.
				if (passwordChanged && nameChanged) { // upload both
					uploadProfile(null, newName, ApiConfig.md5Hex(newPassword));

				} else if (passwordChanged) {// change password
					uploadProfile(null, null, ApiConfig.md5Hex(newPassword));

				} else if (nameChanged) {// change name
					uploadProfile(null, newName, null);
				} else { // signal to user that there is nothing to save
					showToast("Nothing to save");
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped without reaching the picker or the superclass.
		if (resultCode == RESULT_OK) {
			new StringBuilder().append("onActivityResult called requestCode=")
					.append(requestCode).append("resultCode=")
					.append(resultCode).append("resultCode=").append(data);

			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 1:
					// Request codes 1 and 2 both crop the temp photo; only code 1 swallows
					// exceptions thrown while starting the crop.
					try {
						startCrop(tempPhotoFile.getPath());
					} catch (Exception e) {
					}
					break;
				case 2:
					startCrop(tempPhotoFile.getPath());
					break;
				case 3:
					// Code 3 is the crop result. With no "image-path" extra, the method returns
					// without calling the superclass.
					String path = data.getStringExtra("image-path");
					if (path != null) {
						// Passing "401" for both name and password puts the same "401" entries
						// into val that uploadProfile writes for absent fields, next to the photo.
						uploadProfile(new File(path), "401", "401");

					} else {
						return;
					}
					break;
				case ImagePicker.PICK_GALLERY:
				case ImagePicker.TAKE_PICTURE:
					// The picker is null when the activity was recreated while the camera or
					// gallery was open, so it is rebuilt from the saved state before handling the
					// result.
					if (imagePicker == null) {
						resumePicker();
					}
					imagePicker.handleResult(requestCode, data);
					break;

				default:
					break;
				}

			}
			super.onActivityResult(requestCode, resultCode, data);

		}
	}

	final void startCrop(String path) {
		// A PNG is converted to JPEG before cropping. aspectX and aspectY set to 1 force a square
		// crop, and request code 3 sends the result back to onActivityResult case 3.
		path = ImageFileUtils.convertPngToJpg(path);
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", path);
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		startActivityForResult(intent, 3);
	}

	/**
	 * Upload Profile Data
	 * 
	 * @param file
	 *            Profile Photo if not NULL changes the user photo
	 * @param name
	 *            If not null , changes the profile name
	 * @param password
	 *            If not null , changes the account password
	 */
	private void uploadProfile(File file, String name, String password) {
		User user = UserSessionStore.getLoggedInUser(hostActivity);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("layer", "explore");
		params.put("q", "602");
		params.put("client", "101");
		params.put("key",
				Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz"));
		// val has the form username*name*password. For example, user "u1" with no new name and
		// hash h gives "u1*401*h".
		StringBuilder value = new StringBuilder();
		value.append(user.username + "*");

		// A name of 2 characters or fewer is written as "401".
		if (name != null && name.length() > 2) {
			value.append(name + "*");
		} else {
			value.append("401*");
		}
		// A missing password, one of 2 characters or fewer, or one equal to the mask (ignoring
		// case) is written as "401".
		if (password != null && password.length() > 2 && !password.equalsIgnoreCase("*****")) {
			value.append(password);
		} else {
			value.append("401");
		}
		params.put("val", value.toString());

		if (file != null) {

			try {
				Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
				// Images under 300 px tall trigger a toast, and nothing is posted. Any exception
				// while decoding or opening the file is printed, and the request is then posted
				// without a photo.
				if (bmp.getHeight() < 300) {
					showToast("Image too small");
					return;
				} else {

					// Called before the file stream is added to the params.
					client.prepareUpload();
					new StringBuilder().append("Image Height")
							.append(bmp.getHeight()).append(" path ")
							.append(file.getPath());

					params.put("photo", new FileInputStream(file), file.getName());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		new StringBuilder().append("RequestParams= ").append(params.toString());
		// The button stays disabled until the next text edit re-enables it. The callback receives
		// the name, password, file and user that were sent.
		updateButton.setEnabled(false);
		client.post(Base64Util.identityCopy("http://maps.example/api/"),
				params, new ProfileUpdateCallback(this, name, password, file,
						user));

	}

	@Override
	public final void onDialogItemSelected(int id, int idInt) {

		switch (id) {
		case 0: { // Camera
			// Stored so that resumePicker can recreate a camera picker if the activity is
			// recreated.
			requestCode = ImagePicker.TAKE_PICTURE;
			imagePicker = new ImagePicker(this,
					ImagePicker.TAKE_PICTURE, "Explore");
			imagePicker.setImagePickListener(this);
			try {
				// The returned output path is kept so onSaveInstanceState can persist it.
				cameraOutput = imagePicker.choose();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
			break;
		case 1: { // Photo Gallery
			requestCode = ImagePicker.PICK_GALLERY;
			imagePicker = new ImagePicker(this,
					ImagePicker.PICK_GALLERY, "Explore");
			imagePicker.setImagePickListener(this);
			try {
				cameraOutput = imagePicker.choose();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
			break;
		default:
			break;
		}

	}

	final void showContent(boolean value) {
		// true shows the form and hides the progress view; false does the reverse.
		if (value) {
			progressView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any keystroke in either field enables the button; setting a hint does not trigger this
		// callback.
		updateButton.setEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Recreates the picker and resumes the session that was started before.
	 */
	private void resumePicker() {
		// Must run before handleResult. It uses the requestCode and cameraOutput restored in
		// onCreate.
		imagePicker = new ImagePicker(this, requestCode, "Explore");
		imagePicker.setImagePickListener(this);
		imagePicker.setFilePath(cameraOutput);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys must match the ones onCreate reads back.
		outState.putInt("request_code", requestCode);
		outState.putString("session_token", cameraOutput);
	}

	@Override
	public final void onImagePicked(ImagePickResult result) {
		// The result is handled through runOnUiThread, so the runnable updates views on the main
		// thread whichever thread the picker calls from.
		runOnUiThread(new ProfileResultRunnable(this, result));
	}

	@Override
	public final void showMessage(String message) {
		// The message text is not passed on; the runnable receives only the activity.
		runOnUiThread(new ProfileErrorRunnable(this));
	}

	final void showToast(String msg) {
		IcsToast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

}
