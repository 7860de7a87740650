/*
 * Collects a written review and a slider rating for one place and submits them in the background.
 * The place comes from the launching intent: a POIExtended under "nearby" when "is_nearby" is
 * true, otherwise a Recommended under "recommended"; "eloc" is read in both cases. On submit it
 * requires a logged-in user, non-blank text and a non-zero rating. It then converts the label's
 * value to an integer rating, shows a loading dialog and starts ReviewSubmitTask on a new thread.
 * The outcome returns as a message to ReviewHandler.
 */
package com.weldazo.explore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lib.dialogs.simple.builder.MessageDialogBuilder;
import com.weldazo.custom.widget.VerticalSeekBar;
import com.weldazo.explore.CommonActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.poi.model.POIExtended;

public class ReviewFragment extends Fragment implements android.view.View.OnClickListener {
	protected static final String TAG = ReviewFragment.class.getSimpleName();
	
	
	/**
	 * Messages posted by ReviewSubmitTask from its worker thread are handled on the thread that
	 * created this handler along with the fragment.
	 */
	Handler handler = new ReviewHandler(this);
	
	private EditText reviewEditText;
    private VerticalSeekBar ratingSeekBar;
    TextView ratingText;
    /**
     * Sent as the first payload field and passed to postActivity after a successful submit.
     */
    String eloc;
    private MessageDialogBuilder dialogBuilder;
    /**
     * Set in onClick, then dismissed and nulled by ReviewHandler on any result message.
     */
    DialogFragment progressDialog = null;

	Recommended recommended;
	POIExtended poi;

	/**
	 * Decides which of poi or recommended is filled; the other stays null, so every reader
	 * branches on this flag.
	 */
	boolean nearby = false;
	/**
	 * Integer rating written in onClick and read by ReviewSubmitTask and ReviewHandler; label
	 * "3.5" becomes 70, and progress 1 becomes 10.
	 */
	int rating = 0;

	SeekBar.OnSeekBarChangeListener seekBarListener = new RatingSeekBarListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBuilder = new MessageDialogBuilder(getActivity())
                .setDefaults()
                .setPositiveButtonText(R.string.ok)
                .setRequestCode(2).setTarget(this);
        nearby = getActivity().getIntent().getBooleanExtra("is_nearby", false);
        if (nearby)
        	poi = getActivity().getIntent().getParcelableExtra("nearby");
        else
        	recommended = getActivity().getIntent().getParcelableExtra("recommended");
        
        eloc = getActivity().getIntent().getStringExtra("eloc");      
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.add_a_review, container, false);
        reviewEditText = (EditText) view.findViewById(R.id.review_edittext);
        
        // The hint resource takes the place name as its format argument, from whichever source the
        // nearby flag selects.
        if (nearby) {
        	String hint = getString(R.string.review_hint);
        	reviewEditText.setHint(String.format(hint, poi.poiName));
        } else {
        	String hint = getString(R.string.review_hint);
        	reviewEditText.setHint(String.format(hint, recommended.placeName));
        }
        
        ratingText = (TextView) view.findViewById(R.id.review_rating_tv);
        
        view.findViewById(R.id.review_addButton).setOnClickListener(this);
        ratingSeekBar = (VerticalSeekBar) view.findViewById(R.id.add_review_seekbar);
        ratingSeekBar.setOnSeekBarChangeListener(seekBarListener);
        
        // Starting at 0 means onClick refuses to submit until the user moves the bar.
        ratingSeekBar.setProgress(0);
        ExploreUtils.showKeyboard(getActivity(), reviewEditText);
        return view;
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.review_addButton:
                if (UserSessionStore.getLoggedInUser(getActivity()) == null) {
                    // prompt for login
                    startActivity(new Intent(getActivity(), CommonActivity.class));
                } else {
                    String review = reviewEditText.getText().toString();

                    // TextUtils.isEmpty catches the empty string; the trim check also rejects text
                    // made only of spaces.
                    if (TextUtils.isEmpty(review) || review.trim().length() <= 0) {
                        dialogBuilder.setMessage(R.string.warning_write_review).show();
                        return;
                    }

                    if (ratingSeekBar.getProgress() == 0) {
                        dialogBuilder.setMessage(R.string.warning_add_rating).show();
                        return;
                    }

                    // It reads the label written by RatingSeekBarListener rather than the raw
                    // progress, so the rating keeps the half steps shown to the user. A comma is
                    // swapped for a dot because the label's format follows the locale; for
                    // example, "3,5" parses as 3.5 and gives 70. Progress 1 shows "0" but still
                    // counts as rated, so it is fixed at 10.
                    if (ratingSeekBar.getProgress() > 1){
                        // converting to floating 5 based rating to integer 100 based rating
                        rating = (int)(Double.parseDouble(ratingText.getText().toString().replace(',', '.')) * 20d);
                    }else {
                        rating = 10;
                    }
                    // Kept in progressDialog so ReviewHandler can dismiss it whatever the outcome.
                    progressDialog = ExploreUtils.createLoadingDialog(getActivity()).d();
                    // The network call runs off the main thread. The text is passed as typed, and
                    // ReviewSubmitTask trims it for the payload.
                    new Thread(new ReviewSubmitTask(this, review)).start();
                }
                break;
        }
    }
}
