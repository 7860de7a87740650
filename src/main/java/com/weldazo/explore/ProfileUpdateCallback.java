/*
 * Handles the server reply to a profile update. showProgress and hideProgress hide or show the
 * form and set the activity's uploading flag around the request. onResult reads the JSON
 * "response" code; on 201 it saves whichever of name, password and photo were sent to the "pref"
 * preferences, refreshes the matching views and, for a new photo, replaces three cached photo
 * entries with the local file. Parse failures and request errors show the generic toast.
 */
package com.weldazo.explore;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.weldazo.explore.api.model.User;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.state.FlagPair;
import com.weldazo.explore.network.ApiCallback;
import com.weldazo.explore.helpers.UserSessionStore;

import java.io.File;

import org.json.JSONObject;

final class ProfileUpdateCallback extends ApiCallback {
    final EditUserProfileActivity activity;
    /**
     * A null name, password or photo, or a name or password equal to "401" ignoring case, makes
     * onResult skip that field's step.
     */
    final String name;
    final String password;
    final File photo;
    final User user;

    ProfileUpdateCallback(EditUserProfileActivity activity, String name, String password, File photo, User user) {
        this.activity = activity;
        this.name = name;
        this.password = password;
        this.photo = photo;
        this.user = user;
    }

    @Override
    public final void showProgress() {
        super.showProgress();
        activity.showContent(false);
        // The flag set here stays on until hideProgress clears it.
        EditUserProfileActivity.setUploading(activity, true);

    }

    @Override
    public final void hideProgress() {
        super.hideProgress();
        activity.showContent(true);
        EditUserProfileActivity.setUploading(activity, false);


    }

    @Override
    public final void onResult(int requestId, String content) {
        super.onResult(requestId, content);
        new StringBuilder("Content= ").append(content.toString());
        // Empty content does nothing: no toast and no change to the screen. Content that is not
        // JSON or lacks an integer "response" throws and lands in the catch below.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);

                int status = jsonObject.getInt("response");
                // Only codes 101 and 201 are acted on; any other code leaves the screen unchanged
                // and shows nothing.
                if (status == 101) {
                    activity.showToast(activity.getString(R.string.something_went_wrong));
                } else if (status == 201) {
                    // Valid
                    activity.updateButton.setEnabled(false);
                    activity.showToast("Profile updated");
                    // Name step: the name is stored under "name", the field is cleared with the
                    // new name as its hint, the title is updated, and a FlagPair with visible set
                    // is posted on the default EventBus.
                    if (name!=null&&!name.equalsIgnoreCase("401")) {
                        activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("name", name).commit();
                        activity.nameField.setText("");
                        activity.nameField.setHint(name);
                        activity.titleView.setText(name);

                        FlagPair pair = new FlagPair();
                        pair.visible = true;

                        de.greenrobot.event.EventBus.getDefault().post(pair);
                    }
                    // The password is stored under "password" exactly as given and the field is
                    // cleared.
                    if (password!=null&&!password.equalsIgnoreCase("401"))  {
                        activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("password", password).commit();
                        activity.passwordField.setText("");
                    }
                    // The stored image name is the logged-in user's username with ".png" appended,
                    // e.g. username "u1" gives "u1.png".
                    if (photo!=null) {
                        activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("image", UserSessionStore.getLoggedInUser(activity.hostActivity).username + ".png").commit();
                    }
                    if (photo!=null){
                        FlagPair pair = new FlagPair();
                        pair.animated = true;

                        // Three cache keys are built from fixed bases plus user.photo; the old
                        // entries are removed first so the lookups below cannot return the
                        // previous picture.
                        ImageCacheManager.getInstance().removeImage(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/original/") + user.photo);
                        ImageCacheManager.getInstance().removeImage(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/thumb/thumb_") + user.photo);
                        ImageCacheManager.getInstance().removeImage(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/medium/medium_") + user.photo);

                        // All three keys get a bitmap decoded from the same local file, so each
                        // size shows the new photo without a download; the file is decoded once
                        // per key.
                        ImageCacheManager.getInstance().putImage(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/original/") + user.photo, BitmapFactory.decodeFile( photo.getPath() ));
                        ImageCacheManager.getInstance().putImage(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/thumb/thumb_") + user.photo, BitmapFactory.decodeFile( photo.getPath() ));
                        ImageCacheManager.getInstance().putImage(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/medium/medium_") + user.photo, BitmapFactory.decodeFile( photo.getPath() ));
                        // The view is loaded from the local file's path parsed as a URI.
                        activity.photoView.setImageURI(Uri.parse(photo.toString()));
                    }

                }
            } catch (Exception e) {
                // Any exception from parsing or the steps above lands here; preferences already
                // committed and views already changed stay as they are.
                e.printStackTrace();
                activity.showToast( activity.getString( R.string.something_went_wrong ) );
            }
        }
    }

    /**
     * Request failures show the generic toast after the base class has handled them.
     */
    @Override
    public final void onError(Throwable error, String content) {
        super.onError(error, content);
        activity.showToast( activity.getString( R.string.something_went_wrong ) );
    }


}
