/*
 * Shows a user's profile: photo, name, optional email, and four tabs for pins, reviews, followers
 * and following, with follow, unfollow, edit and log-out actions in the action bar. onCreate wires
 * the views and calls loadProfile, which starts worker threads for the follow status and for the
 * profile itself. populateProfile then builds the image, the tab pager and the strip, and ends in
 * showProfile, which writes counts into the tab titles and reveals the content. isFollowing and
 * the logged-in user decide which menu items show. EventBus events for new activity or profile
 * edits change the loaded profileResponse in place, so those handlers need a profile that is
 * already loaded.
 */
package com.weldazo.explore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.dialogs.simple.builder.MessageDialogBuilder;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.BaseFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.flurry.android.FlurryAgent;
import com.weldazo.custom.widget.NetworkImageView;
import com.weldazo.custom.widget.PagerSlidingTabStrip;
import com.weldazo.explore.adapter.FragmentListPagerAdapter;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.api.response.UserProfileResponse;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.fragment.FollowersFragment;
import com.weldazo.explore.fragment.FollowingFragment;
import com.weldazo.explore.fragment.UserPinsFragment;
import com.weldazo.explore.fragment.UserReviewsFragment;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.explore.state.FlagPair;

import java.util.ArrayList;

public class UserProfileActivity extends BaseSherlockActivity implements View.OnClickListener, c.a.a.a.a.i {

    /**
     * Username of the profile being shown, read from the username intent extra. It is compared
     * ignoring case with the logged-in user and with usernames carried by events.
     */
    String username;

    private ViewPager viewPager;

    private PagerSlidingTabStrip tabStrip;

    private FragmentListPagerAdapter pagerAdapter;

    /**
     * The last loaded profile. It is null until loading delivers it, and is then changed in place
     * by the count adjusters and the onEvent handlers.
     */
    UserProfileResponse profileResponse;

    private TextView nameView;

    private TextView emailView;

    private NetworkImageView userImage;

    private View contentContainer;

    private View progressContainer;

    /**
     * Starts false, so the first setContentShown(false) from loadProfile returns early without
     * animating.
     */
    private boolean contentVisible;

    private UserPinsFragment pinsFragment;

    private UserReviewsFragment reviewsFragment;

    private FollowersFragment followersFragment;

    private FollowingFragment followingFragment;

    private c.a.a.a.a.o dialogHelper;

    private String tag = UserProfileActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEvent methods receive events for
        // the activity's whole lifetime.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Must be set before anything uses context, such as the UserSessionStore lookups in
        // loadProfile.
        context = this;
        setContentView(R.layout.user_profile_new);

        // toggleFollow later takes its progressDialog from this helper.
        dialogHelper = ExploreUtils.createLoadingDialog(this);

        username = getIntent().getStringExtra("username");

        progressContainer = findViewById(R.id.progress_container);
        contentContainer = findViewById(R.id.content_container);

        // The retry button, the progress holder and the empty text are reset by loadProfile on
        // every attempt.
        retryButton = (Button) findViewById(R.id.try_again_button);
        retryButton.setOnClickListener(this);

        progressHolder = findViewById(R.id.progress_holder);
        emptyView = (TextView) findViewById(android.R.id.empty);

        ActionBar actionBar = getSupportActionBar();
        // Logo and title are cleared so that only the custom header is shown; populateProfile
        // later sets that header's title to the username.
        actionBar.setLogo(R.color.transparent);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setLogo(android.R.color.transparent);
        View customNav = getLayoutInflater().inflate(R.layout.abs_header_layout, null);

        titleView = (TextView) customNav.findViewById(R.id.title);
        customNav.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionBar.setCustomView(customNav);

        userImage = (NetworkImageView) findViewById(R.id.user_image_me);
        userImage.setDefaultImageResId(R.drawable.user_profile);
        nameView = (TextView) findViewById(R.id.tv_name);
        emailView = (TextView) findViewById(R.id.tv_email);

        View tabContainer = findViewById(R.id.common_sliding_tab_container);
        // Tabs are 1.125 times the action bar height. For example, 48 px becomes 54 px after the
        // int cast, which matches setStripHeight in populateProfile.
        RelativeLayout.LayoutParams tabLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDimensionPixelOffset(R.dimen.action_bar_height) * 1.125));
        tabContainer.setLayoutParams(tabLayParams);


        // Must come after the views above are bound, because loadProfile touches progressHolder,
        // emptyView and retryButton.
        loadProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    Context context;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the menu on every return, so that login state and isFollowing are read again.
        supportInvalidateOptionsMenu();
    }

    private TextView titleView;

    /**
     * Whether the logged-in user follows this profile. onPrepareOptionsMenu reads it to choose
     * between follow and unfollow.
     */
    boolean isFollowing;

    /**
     * Refreshes the tab titles from the loaded counts, then reveals the content. Each title is set
     * in its own try block, so a response without an activities block only skips the titles and
     * the pages still show. It needs pagerAdapter and tabStrip from populateProfile;
     * notifyDataSetChanged and setViewPager make the strip redraw with the new titles.
     */
    public final void showProfile(UserProfileResponse result) {
        profileResponse = result;
        try {
            if (followersFragment != null) {
                followersFragment.setTitle(result.activities.follwings + "\n Followers");
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        try {
            if (followingFragment != null) {
                followingFragment.setTitle(result.activities.followers + "\n Following");
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        try {
            if (reviewsFragment != null) {
                reviewsFragment.setTitle(result.activities.review + "\n Reviews");
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        try {
            if (pinsFragment != null) {
                pinsFragment.setTitle(result.activities.pins + "\n Pins");
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        pagerAdapter.notifyDataSetChanged();
        tabStrip.setViewPager(viewPager);
        setContentShown(true);
    }

    /**
     * Adds count to the stored follow count, with -100 meaning no change. For example, 1 applied
     * to 10 gives 11, while -100 leaves 10. Nothing is redrawn here.
     */
    final void adjustFollowingCount(int count) {
        if (count != -100) {
            profileResponse.activities.follwings = profileResponse.activities.follwings + count;
        }
    }

    /**
     * Applies the same -100 rule to each count, then redraws the titles through showProfile. For
     * example, pins 3 with (1, 0) becomes 4 and reviews stay unchanged. profileResponse must
     * already be loaded.
     */
    private void adjustPinsAndReviews(int pinsCount, int reviewCount) {
        if (pinsCount != -100) {
            profileResponse.activities.pins = (profileResponse.activities.pins + pinsCount);
        }
        if (reviewCount != -100) {
            profileResponse.activities.review = (profileResponse.activities.review + reviewCount);
        }
        showProfile(profileResponse);
    }

    /**
     * Request code 5 is the one set on the logout confirmation dialog. For that code the pref file
     * is cleared, the menu is rebuilt, and the profile is redrawn if one is loaded.
     */
    @Override
    public final void a(int flag) {
        if (flag == 5) {
            FlurryAgent.logEvent("Sign_Out");
            SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.clear().commit();
            supportInvalidateOptionsMenu();
            if (profileResponse != null) {
                showProfile(profileResponse);
            }
        }
    }

    @Override
    public final void a() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.finish();
                return true;
            // Logout only asks for confirmation here; the dialog carries request code 5, the value
            // a(int) acts on.
            case R.id.menu_logout:
                new MessageDialogBuilder(this).setNotCancelable().setMessage(R.string.log_out_msg).setDefaults().setPositiveButtonText(R.string.ok).setRequestCode(5).setNegativeButtonText(R.string.cancel).show();
                return true;

            case R.id.menu_edit_user_profile:
                startActivity(new Intent(context, EditUserProfileActivity.class));
                return true;
            // Follow and unfollow need a loaded profile. Before one exists, the tap is consumed
            // and ignored.
            case R.id.menu_follow_user:
                if (profileResponse != null) {
                    toggleFollow(profileResponse.user.name, profileResponse.user.username, true);
                }
                return true;

            case R.id.menu_unfollow_user:
                if (profileResponse != null) {
                    toggleFollow(profileResponse.user.name, profileResponse.user.username, false);
                }
                return true;
        }

        // Items not listed above return false instead of reaching super.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.user_profile_menu, menu);

        MenuItem menuItemFollowUser = menu.findItem(R.id.menu_follow_user);
        // Follow and unfollow use custom action views, whose clicks go to the listeners set here
        // rather than to onOptionsItemSelected.
        TextView followTextView = (TextView) menuItemFollowUser.getActionView().findViewById(R.id.menu_text);
        followTextView.setText(R.string.follow_user);
        followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_follow_user, 0, 0, 0);
        View.OnClickListener clickListener = new FollowClickListener(this);
        menuItemFollowUser.getActionView().setOnClickListener(clickListener);

        MenuItem menuItemUnfollowUser = menu.findItem(R.id.menu_unfollow_user);
        TextView unfollowTextView = (TextView) menuItemUnfollowUser.getActionView().findViewById(R.id.menu_text);
        unfollowTextView.setText(R.string.unfollow_user);
        unfollowTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_unfollow_user, 0, 0, 0);
        View.OnClickListener unFollowClickListener = new UnfollowClickListener(this);
        menuItemUnfollowUser.getActionView().setOnClickListener(unFollowClickListener);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Chooses visible items by viewer. The viewer's own profile shows edit and logout. Another
     * user's profile shows follow or unfollow depending on isFollowing. With no logged-in user
     * only follow shows, and toggleFollow then sends that tap to CommonActivity.
     */
    @Override
    public boolean onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {

        User user = UserSessionStore.getLoggedInUser(context);

        MenuItem editProfile = menu.findItem(R.id.menu_edit_user_profile);
        MenuItem followUser = menu.findItem(R.id.menu_follow_user);
        MenuItem unfollowUser = menu.findItem(R.id.menu_unfollow_user);
        MenuItem logout = menu.findItem(R.id.menu_logout);

        if (user != null) {
            // The comparison ignores case, so a stored ABC matches an extra abc.
            if (user.username.equalsIgnoreCase(username)) {
                editProfile.setVisible(true);
                followUser.setVisible(false);
                unfollowUser.setVisible(false);
                logout.setVisible(true);
            } else {
                editProfile.setVisible(false);
                logout.setVisible(false);
                if (!isFollowing) {
                    followUser.setVisible(true);
                    unfollowUser.setVisible(false);
                } else {
                    followUser.setVisible(false);
                    unfollowUser.setVisible(true);
                }

            }
        } else {
            editProfile.setVisible(false);
            followUser.setVisible(true);
            unfollowUser.setVisible(false);
            logout.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    Handler followingStatusHandler = new FollowingStatusHandler(this);

    Handler profileLoadHandler = new UserProfileViewHandler(this);

    /**
     * Resets the error and retry views, shows progress, and starts loading on worker threads. The
     * follow-status thread runs only for a logged-in viewer; the profile load always runs. It is
     * called from onCreate and again from the retry button.
     */
    private void loadProfile() {
        progressHolder.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        setContentShown(false);
        String uName = username;
        User user = UserSessionStore.getLoggedInUser(context);
        if (user != null) {
            new Thread(new FollowingStatusTask(this, user, uName)).start();
        }
        new Thread(new UserProfileLoadTask(this)).start();

    }

    /**
     * Builds the profile UI from a loaded response. For the viewer's own profile it saves the
     * profile data and counts to the pref file, loads the original-size photo and shows the email.
     * For anyone else it loads the thumbnail, hides the email and centres the name. It then
     * creates the four tab fragments, sets up the pager and the tab strip, and calls showProfile
     * with the profileResponse field, which must already hold the loaded data.
     */
    public final void populateProfile(UserProfileResponse result) {
        userImage.setOnClickListener(new PhotoClickListener(this, result));

        nameView.setText(result.user.name);
        String userName = result.user.username;
        titleView.setText(userName);

        String photo = null;
        String imagePrefix = null;
        if (UserSessionStore.getLoggedInUser(this) != null && result.user.username.equalsIgnoreCase(UserSessionStore.getLoggedInUser(this).username)) {
            SharedPreferences preferences = getSharedPreferences(
                    "pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // Storing name, image and password in pref using shared pref.
            editor.putString("name", result.user.name);
            editor.putString("image", result.user.photo);
            editor.putString("password", "401");
            // Counts are saved only when the response includes an activities block.
            if (result.activities != null) {
                editor.putInt("pins", result.activities.pins);
                editor.putInt("review", result.activities.review);
                editor.putInt("followers", result.activities.followers);
                editor.putInt("follwings", result.activities.follwings);

            }
            editor.commit(); // commit changes
            imagePrefix = Base64Util.identityCopy("http://images.example/explore/images/user_photos/final/original/");
            photo = result.user.photo;
            emailView.setText(result.user.email);
            emailView.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            imagePrefix = Base64Util.identityCopy("http://images.example/explore/images/user_photos/final/thumb/thumb_");
            photo = result.user.photo;
            nameView.setLayoutParams(params);
            emailView.setVisibility(View.GONE);
        }
        // The URL is the size prefix followed by the photo file name, for example the thumb prefix
        // plus avatar.jpg.
        userImage.setImageUrl(imagePrefix + photo, ImageCacheManager.getInstance().getImageLoader());

        Bundle data = new Bundle();
        // Every tab fragment gets the username of the profile being viewed, not the logged-in one.
        data.putString("username", username);
        viewPager = (ViewPager) findViewById(R.id.common_view_pager);

        // The tab order pins, reviews, followers, following fixes page indices 0 to 3; onKeyDown
        // relies on page 0 being pins.
        ArrayList<BaseFragment> fragmentList = new ArrayList<BaseFragment>(4);

        pinsFragment = new UserPinsFragment();
        pinsFragment.setArguments(data);
        fragmentList.add(pinsFragment);

        reviewsFragment = new UserReviewsFragment();
        reviewsFragment.setArguments(data);
        fragmentList.add(reviewsFragment);

        followersFragment = new FollowersFragment();
        followersFragment.setArguments(data);
        fragmentList.add(followersFragment);

        followingFragment = new FollowingFragment();
        followingFragment.setArguments(data);
        fragmentList.add(followingFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 4 keeps all four pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMarginDrawable(R.color.transparent);

        // The strip height uses the same 1.125 factor as the container set in onCreate.
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.common_sliding_tab);
        tabStrip.setIndicatorColorResource(R.color.sliding_indicator_color_alternate);
        tabStrip.setTextColor(getResources().getColor(R.color.white));
        tabStrip.setBackgroundResource(R.color.actionbar_bg_color_alternate);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_11));
        tabStrip.setStripHeight((int) (getResources().getDimensionPixelOffset(R.dimen.action_bar_height) * 1.125));
        tabStrip.refreshTabStyles();
        tabStrip.setShouldExpand(true);
        tabStrip.enableTabSelection();
        tabStrip.setViewPager(viewPager);
        showProfile(profileResponse);
    }


    Handler followUnfollowHandler = new FollowUnfollowHandler(this);

    DialogFragment progressDialog;

    /**
     * Follows or unfollows a user on a worker thread. Without a logged-in user it opens
     * CommonActivity and returns before any dialog or thread starts. Otherwise the dialog is
     * stored in the progressDialog field before the thread is started.
     */
    final void toggleFollow(String name, String username, boolean follow) {
        User user = UserSessionStore.getLoggedInUser(context);
        if (user == null) {
            startActivity(new Intent(context, CommonActivity.class));

            return;
        }
        progressDialog = dialogHelper.d();
        new Thread(new FollowUnfollowTask(this, name, username, follow, user)).start();
    }

    Button retryButton;
    TextView emptyView;

    View progressHolder;

    private void setContentShown(boolean shown) {
        // Calls for the current state are skipped, so the fade animations never replay. When
        // hidden, content is made INVISIBLE rather than GONE, which keeps its layout space.
        if (contentVisible == shown) return;

        contentVisible = shown;

        if (shown) {
            progressContainer.startAnimation(
                    AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            contentContainer.startAnimation(
                    AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            progressContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            progressContainer.startAnimation(
                    AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            contentContainer.startAnimation(
                    AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            progressContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the retry button is handled, and it restarts loadProfile.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.try_again_button:
                loadProfile();
                return;
        }
    }

    /**
     * Back on any tab except the first returns to tab 0 and consumes the key, for example from
     * following (index 3) to pins. On tab 0, or before the pager exists, the case falls through to
     * the default branch and the base class handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean supportOnKey = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (viewPager != null && viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(0);
                    supportOnKey = true;
                    return supportOnKey;
                }

            default:
                supportOnKey = super.onKeyDown(keyCode, event);
                break;
        }
        return supportOnKey;
    }


    /**
     * Counts new activity by the user shown on this profile: type atlas adds one pin, type review
     * adds one review, and other types are ignored. profileResponse must be loaded.
     */
    public void onEvent(RecentActivities activities) {
        if (activities != null && activities.username.equalsIgnoreCase(username)) {
            if (activities.type.equals("atlas")) {
                adjustPinsAndReviews(1, 0);
            } else if (activities.type.equals("review")) {
                adjustPinsAndReviews(0, 1);
            }
        }
    }

    /**
     * Applies edits only to the viewer's own profile. The animated flag reloads the original-size
     * photo, and the visible flag copies the stored name into the profile and the name view. It
     * requires a logged-in user and a loaded profile.
     */
    public void onEvent(FlagPair pair) {
        if (UserSessionStore.getLoggedInUser(context).username.equalsIgnoreCase(username)) {
            if (pair.animated) {
                userImage.setImageUrl(Base64Util.identityCopy("http://images.example/explore/images/user_photos/final/original/") + profileResponse.user.photo, ImageCacheManager.getInstance().getImageLoader());
            }
            if (pair.visible) {
                profileResponse.user.name = UserSessionStore.getLoggedInUser(context).name;
                nameView.setText(profileResponse.user.name);
            }
        }

    }

}
