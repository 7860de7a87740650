/*
 * Drives the screen where a user writes a "been here" pin for one place, picks a single date or a
 * date range, attaches up to five cropped photos and posts it. The place comes from the launching
 * intent as either a nearby POI or a recommended place, and isNearby decides which one every later
 * step reads. The date listeners and RadioCheckListener write fromDate, toDate and the date labels
 * directly, using dateTarget to know which end was tapped. Photos go from the picker to startCrop,
 * then through onActivityResult into imageFiles, which ImageGridAdapter shares. onClick validates
 * everything and sends it through ApiClient, and PinPostCallback handles the reply.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.widget.IcsToast;
import com.lib.dialogs.simple.builder.MessageDialogBuilder;
import com.weldazo.custom.widget.CalendarView;
import com.weldazo.custom.widget.DateSetListener;
import com.weldazo.custom.widget.ExpandableGridView;
import com.weldazo.custom.widget.SlidingUpPanelLayout;
import com.weldazo.explore.AddPinReviewActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.cropimage.CropImage;
import com.weldazo.explore.helpers.ConditionCheck;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.ImageFileUtils;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.explore.network.ApiClient;
import com.weldazo.explore.network.ApiParams;
import com.weldazo.image.chooser.ImagePickListener;
import com.weldazo.image.chooser.ImagePickResult;
import com.weldazo.image.chooser.ImagePicker;
import com.weldazo.poi.model.POIExtended;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AddPinFragment extends SherlockFragment implements
        OnClickListener, ConditionCheck, ImagePickListener {

    protected static final String TAG = AddPinFragment.class.getSimpleName();
    private EditText storyEdit;
    private CalendarView calendarView;
    private SlidingUpPanelLayout slidingPanel;
    private View fromDateLayout;
    private ImagePicker imagePicker;
    private String imagePath;
    /**
     * Kept together with imagePath so that recreateImagePicker can rebuild a picker of the same
     * kind if imagePicker is null when a result arrives.
     */
    private int chooserRequestCode;
    private ExpandableGridView imageGrid;
    /**
     * One fixed file name, so each request-code-1 result overwrites the previous copy before it is
     * cropped.
     */
    private File tempPhotoFile;
    private Cursor cursor;
    private Uri photoUri;

    /**
     * Upper bound on imageFiles; a crop result that arrives when five files are already held is
     * dropped without a message.
     */
    private final int MAX_IMAGES = 5;
    private final int REQUEST_CROP_PHOTO = 6;

    SimpleDateFormat dateFormat;
    /**
     * Format of the dates sent to the server; Locale.ENGLISH keeps the digits ASCII whatever the
     * device locale is.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    TextView fromDateText;
    TextView toDateText;
    Date fromDate;
    Date toDate;
    View toDateLayout;
    View toDateRow;

    /**
     * 0 routes the next calendar pick to fromDate and 1 routes it to toDate; onClick sets it just
     * before opening the panel.
     */
    byte dateTarget = 0;

    DateSetListener dateSetListener = new CalendarDateSetListener(this);
    final CaldroidListener caldroidListener = new CaldroidDateListener(this);

    MessageDialogBuilder dialogBuilder;

    /**
     * Shared with ImageGridAdapter, which reads this list for its rows and removes entries from it
     * directly.
     */
    ArrayList<File> imageFiles;

    ArrayList<Object> pinItems;
    /**
     * onCreate fills only one of recommended and nearbyPoi; the other stays null, so every use
     * must branch on isNearby first.
     */
    Recommended recommended;
    POIExtended nearbyPoi;

    boolean isNearby;
    private String eloc;

    /**
     * Copies in 1 KB chunks until read returns -1, so reads of 1024, 1024 and 452 bytes write 2500
     * bytes; closing both streams is left to the caller.
     */
    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;

        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single builder serves every warning; each use swaps in its message before show.
        dialogBuilder = new MessageDialogBuilder(getActivity()).setDefaults()
                .setPositiveButtonText(R.string.ok).setRequestCode(2)
                .setTarget(this);
        imageFiles = new ArrayList<File>(MAX_IMAGES);

        // Uses the public external storage root when it is mounted and otherwise the app's private
        // files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getActivity().getFilesDir(),
                    "temp_photo.jpg");
        }

        // Label format for the on-screen dates, also used by the listener classes; it follows the
        // device's default locale.
        dateFormat = new SimpleDateFormat("dd MMM yyyy");

        pinItems = new ArrayList<Object>();
        // The launching intent decides the mode: with is_nearby true the place is read from the
        // "nearby" extra, otherwise from "recommended".
        isNearby = getActivity().getIntent().getBooleanExtra("is_nearby",
                false);
        if (isNearby) {
            nearbyPoi = getActivity().getIntent()
                    .getParcelableExtra("nearby");
        } else {
            recommended = getActivity().getIntent()
                    .getParcelableExtra("recommended");
        }
        // eloc becomes the first field of the posted pin value.
        eloc = getActivity().getIntent().getStringExtra("eloc");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.add_a_pin_with_calendar,
                container, false);
        calendarView = (CalendarView) rootView.findViewById(R.id.calendar_view);
        calendarView.setOnDateSetListener(dateSetListener);

        // Both calendars start on today and fromDate defaults to now, so a pin can be posted
        // without touching any date control.
        calendarView.setDate((new Date()).getTime());
        fromDate = new Date();
        CaldroidFragment caldroidFragment = new CaldroidFragment();
        caldroidFragment.setCaldroidListener(caldroidListener);

        // Attach to the activity
        
        caldroidFragment.setSelectedDate(new Date());
        // The Caldroid calendar replaces whatever is in calendar_container, with today
        // preselected, and its taps reach CaldroidDateListener.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.calendar_container, caldroidFragment);
        transaction.commit();
        
        
        slidingPanel = (SlidingUpPanelLayout) rootView
                .findViewById(R.id.sliding_panel_report);


        storyEdit = (EditText) rootView.findViewById(R.id.pin_story);
        
        ExploreUtils.hideKeyboard(getActivity(), storyEdit);

        // check nearby
        if (isNearby) {

            // The hint embeds the place name from whichever source isNearby selects.
            storyEdit.setHint(String.format(getString(R.string.pin_hint),
                    nearbyPoi.poiName));
        } else {
            storyEdit.setHint(String.format(getString(R.string.pin_hint),
                    recommended.placeName));
        }

        rootView.findViewById(R.id.been_hereButton).setOnClickListener(this);
        rootView.findViewById(R.id.camera).setOnClickListener(this);
        rootView.findViewById(R.id.gallery).setOnClickListener(this);
        fromDateLayout = rootView.findViewById(R.id.pin_calendar_from_date);
        fromDateText = (TextView) rootView
                .findViewById(R.id.pin_from_date_textview);
        fromDateText.setText(dateFormat.format(new Date().getTime()));
        slidingPanel.showPane();

        slidingPanel.setDragView(rootView.findViewById(R.id.handle));

        fromDateLayout.setOnClickListener(this);

        toDateLayout = rootView.findViewById(R.id.pin_calendar_to_date);
        toDateText = (TextView) rootView.findViewById(R.id.pin_to_date_textview);
        toDateRow = rootView.findViewById(R.id.to_date);

        toDateLayout.setOnClickListener(this);

        imageGrid = (ExpandableGridView) rootView
                .findViewById(R.id.pin_images_grid);

        imageGrid.setFocusable(false);
        imageGrid.expand();

        // Hidden at start to match single-date mode; RadioCheckListener shows it again when the
        // range option is chosen.
        toDateLayout.setVisibility(View.GONE);

        RadioGroup radioGroup = (RadioGroup) rootView
                .findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        ExploreUtils.showKeyboard(getActivity(), storyEdit);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opening and closing the panel that holds the calendars; the date rows call this after
     * setting dateTarget.
     */
    private void toggleSlidingPanel() {
        if (slidingPanel.isExpanded()) {
            slidingPanel.collapsePane();
        } else {
            slidingPanel.expandPane();
        }
    }

    @Override
    public void onClick(View view) {

        ApiClient client;
        ApiParams params;
        switch (view.getId()) {

        case R.id.been_hereButton:

            // The raw story is kept for PinPostCallback's share text, while the trimmed form goes
            // into the pin value.
            String story = storyEdit.getText().toString();

            // Checks run in order: a missing start date, then end before start, then equal dates,
            // then an empty story; the first failure stops the post.
            if (fromDate != null) {
                User user = UserSessionStore.getLoggedInUser(getActivity());
                // The literal "401" is sent for a date that is not set; because fromDate was
                // checked just above, only toDate can end up with it here.
                String fromDateString = "401";
                String toDateString = "401";

                if (fromDate != null) {
                    fromDateString = "" + timeFormat.format(fromDate);
                }
                if (toDate != null) {
                    toDateString = "" + timeFormat.format(toDate);
                }

                // Dates are compared to the millisecond. For example, the range option sets toDate
                // to now and fromDate one month earlier, so it passes both checks.
                if (fromDate != null && toDate != null) {
                    if (toDate.before(fromDate)) {
                        dialogBuilder.setMessage(R.string.warning_time_different)
                                .show();
                        return;
                    } else if (toDate.compareTo(fromDate) == 0) {
                        dialogBuilder.setMessage(R.string.warning_time_same).show();
                        return;
                    }
                }

                // A story made only of whitespace counts as empty.
                if (!TextUtils.isEmpty(story) && story.trim().length() > 0) {
                    String pinValue;
                    // Thirteen fields joined by "*": eloc, place name, "been here", trimmed story,
                    // latitude (y for a POI), longitude (x), username, "1", address, user name,
                    // photo, start and end date. A "*" typed into the story becomes an extra
                    // separator.
                    if (isNearby) {
                        pinValue = eloc + "*" + nearbyPoi.poiName + "*been here*"
                                + story.trim() + "*" + nearbyPoi.y + "*"
                                + nearbyPoi.x + "*" + user.username + "*1*"
                                + nearbyPoi.address + "*" + user.name + "*"
                                + user.photo + "*" + fromDateString + "*"
                                + toDateString;
                    } else {

                        pinValue = eloc + "*" + recommended.placeName + "*been here*"
                                + story.trim() + "*" + recommended.latitude + "*"
                                + recommended.longitude + "*" + user.username + "*1*"
                                + recommended.address + "*" + user.name + "*"
                                + user.photo + "*" + fromDateString + "*"
                                + toDateString;
                    }
                    client = new ApiClient();
                    params = new ApiParams();
                    params.put("layer", "explore");

                    params.put("q", "605");
                    params.put("client", "101");
                    params.put("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz"));
                    params.put("val", pinValue);
                    // Every attached file is uploaded with the form, up to MAX_IMAGES of them.
                    params.putFiles(imageFiles);

                    // The callback gets this fragment so it can read the place fields and dialogs
                    // after the response arrives.
                    client.send(Base64Util.identityCopy("http://api.example/api/"), params,
                            new PinPostCallback(this, story));

                } else {
                    
                    dialogBuilder.setMessage(R.string.warning_write_your_story)
                    .show();
                }

            } else {
                IcsToast.makeText(getActivity(), "Please select a date",
                        IcsToast.LENGTH_SHORT).show();
            }

            break;

        case R.id.pin_calendar_from_date:
            // dateTarget must be set before the panel opens, because the calendar listeners read
            // it when a day is chosen.
            dateTarget = 0;
            toggleSlidingPanel();
            break;
        case R.id.pin_calendar_to_date:
            dateTarget = 1;
            toggleSlidingPanel();
            break;
        case R.id.gallery:
            // The request code and the path returned by choose are stored so a picker rebuilt in
            // onActivityResult can finish the same request.
            chooserRequestCode = ImagePicker.PICK_GALLERY;
            imagePicker = new ImagePicker(this, ImagePicker.PICK_GALLERY, "Explore");
            imagePicker.setImagePickListener(this);
            try {
                imagePath = imagePicker.choose();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.camera:
            // Same flow as the gallery branch, but for a camera capture.
            chooserRequestCode = ImagePicker.TAKE_PICTURE;
            imagePicker = new ImagePicker(this, ImagePicker.TAKE_PICTURE,
                    "Explore");
            imagePicker.setImagePickListener(this);
            try {
                imagePath = imagePicker.choose();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        default:
            break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // Request code 1 delivers a content URI; its bytes are copied into tempPhotoFile so
            // the cropper works on a plain file path. Any exception here skips the crop silently.
            case 1:
                try {
                    InputStream inputStream = getActivity()
                            .getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(
                            tempPhotoFile);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();

                    startCrop(tempPhotoFile.getPath());

                } catch (Exception e) {

                }
                break;

            case 2:
                // Request code 2 expects the image to be in tempPhotoFile already and crops it
                // directly.
                startCrop(tempPhotoFile.getPath());
                break;

            case 3:
                // Request code 3 is the cropper started by startCrop, which returns the cropped
                // file under "image-path".
                String path = data.getStringExtra("image-path");
                if (path == null) {
                    IcsToast.makeText(getActivity(), "Null", IcsToast.LENGTH_SHORT)
                            .show();
                    return;
                }
                File file = new File(path);

                if (imageFiles.size() < MAX_IMAGES) {
                    // File equality compares paths, so cropping to a path already in the list
                    // shows "duplicate image" instead of adding it.
                    if (!imageFiles.contains(file)) {
                        imageFiles.add(file);
                        // A new adapter is set on each add, so the grid rereads the whole list.
                        imageGrid
                                .setAdapter(new ImageGridAdapter(this, getActivity()));
                    } else {
                        Toast.makeText(getActivity(), "duplicate image",
                                Toast.LENGTH_LONG).show();
                    }
                }

                break;

            case ImagePicker.PICK_GALLERY:
                // The picker can be null here, so it is rebuilt from the stored request code and
                // path before handleResult runs.
                if (imagePicker == null) {
                    recreateImagePicker();
                }
                imagePicker.handleResult(requestCode, data);
                break;

            case ImagePicker.TAKE_PICTURE:
                if (imagePicker == null) {
                    recreateImagePicker();
                }
                imagePicker.handleResult(requestCode, data);
                break;
            case 5:

                Uri selectedImage = data.getData();

                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                cursor = getActivity().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                String picturePath = cursor.getString(columnIndex);

                cursor.close();

                bitmap = BitmapFactory.decodeFile(picturePath);
                break;
            case 6:

                String photoFilePath = resolveImagePath(photoUri);
                bitmap = BitmapFactory.decodeFile(photoFilePath);

                break;
            default:
                break;

            }
        }
    }

    /**
     * Looks up the MediaStore DATA column for the URI; if anything throws, for example a null
     * cursor or a missing column, the URI's own path is returned instead.
     */
    private String resolveImagePath(Uri uri) {
        String picturePath;

        try {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getActivity().getContentResolver().query(uri,
                    filePathColumn, null, null, null);

            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picturePath = cursor.getString(columnIndex);
        } catch (Exception e) {
            picturePath = uri.getPath();
        }

        return picturePath;

    }

    /**
     * Besides the base call, the fragment registers itself as the activity's backPressHandler,
     * which is how isAvailable gets called.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AddPinReviewActivity) getActivity()).backPressHandler = this;
    }

    /**
     * Returns true after collapsing an expanded panel and false when the panel was already
     * collapsed.
     */
    @Override
    public final boolean isAvailable() {
        if (slidingPanel.isExpanded()) {
            collapsePanel();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns collapsePane's result, or false when the panel is already collapsed; the date
     * listeners call this after every pick.
     */
    public final boolean collapsePanel() {
        if (slidingPanel.isExpanded()) {
            return slidingPanel.collapsePane();
        }
        return false;
    }

    /**
     * The file is converted from PNG to JPEG before the cropper receives it.
     */
    final void startCrop(String filePath) {

        String jpeg = ImageFileUtils.convertPngToJpg(filePath);

        Intent intent = new Intent(getActivity(), CropImage.class);

        intent.putExtra("image-path", jpeg);
        intent.putExtra("scale", true);

        // An aspect of 1 to 1 makes the cropper produce a square image.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Request code 3 ties the crop result to the branch in onActivityResult that appends it to
        // imageFiles.
        startActivityForResult(intent, 3);
    }

    private void recreateImagePicker() {

        // Restores the saved path so the new picker can find the file the first picker named.
        imagePicker = new ImagePicker(this, chooserRequestCode, "myfolder");
        imagePicker.setImagePickListener(this);
        imagePicker.setFilePath(imagePath);
    }

    /* Handle image picker result */
    @Override
    public final void onImagePicked(final ImagePickResult image) {

        // The picked result is handed to the UI thread, where CropResultRunnable ignores a null
        // result and otherwise starts the crop.
        getActivity().runOnUiThread(new CropResultRunnable(this, image));

    }

    @Override
    public final void showMessage(String message) {
        // Skipped when the fragment is detached, since getActivity would then give no activity to
        // post the toast on.
        if (isAdded()) {
            getActivity().runOnUiThread(new ToastRunnable(this, message));
        }
    }

}
