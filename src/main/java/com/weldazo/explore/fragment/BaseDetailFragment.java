/*
 * Tab fragment with three states: a progress indicator while loading, the content, and an empty
 * message in place of the content. A subclass returns a progress layout from onCreateView
 * (fragment_custom_progress or fragment_pins_reviews_progress, which hold the views
 * R.id.progress_container, R.id.content_container and android.R.id.empty) and hands its own
 * content view to setContentView once the activity is created; the view is placed inside
 * content_container.
 *
 * setContentShown(false) shows the progress container and hides the content container;
 * setContentShown(true) does the reverse. setContentEmpty(true) shows the empty text instead of
 * the content view inside the content container. Callers use other names for the same calls:
 * attachView and bindView = setContentView, showMessage = setEmptyText, setEmptyVisible and
 * setEmptyShown = setContentEmpty, setContentVisible = setContentShown.
 */
package com.weldazo.explore.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.BaseFragment;
import com.weldazo.explore.R;

public abstract class BaseDetailFragment extends BaseFragment {

    private View progressContainer;
    private ViewGroup contentContainer;
    private View contentView;
    private TextView emptyView;
    private boolean contentShown;
    private boolean contentEmpty;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureContent();
    }

    @Override
    public void onDestroyView() {
        contentShown = false;
        contentEmpty = false;
        progressContainer = null;
        contentContainer = null;
        contentView = null;
        emptyView = null;
        super.onDestroyView();
    }

    /**
     * Puts the view into the content container, replacing a view set before.
     */
    public void setContentView(View view) {
        ensureContent();
        if (contentView == null) {
            contentContainer.addView(view);
        } else {
            int index = contentContainer.indexOfChild(contentView);
            contentContainer.removeView(contentView);
            contentContainer.addView(view, index);
        }
        contentView = view;
    }

    public final void attachView(View view) {
        setContentView(view);
    }

    public final void bindView(View view) {
        setContentView(view);
    }

    public void setEmptyText(int resId) {
        setEmptyText(getString(resId));
    }

    public void setEmptyText(CharSequence text) {
        ensureContent();
        emptyView.setText(text);
    }

    public final void showMessage(int resId) {
        setEmptyText(resId);
    }

    public final void showMessage(String text) {
        setEmptyText(text);
    }

    /**
     * True shows the content container and hides the progress indicator; false does the reverse.
     */
    public void setContentShown(boolean shown) {
        ensureContent();
        if (contentShown == shown) {
            return;
        }
        contentShown = shown;
        if (shown) {
            progressContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
    }

    public final void setContentVisible(boolean shown) {
        setContentShown(shown);
    }

    public boolean isContentShown() {
        return contentShown;
    }

    /**
     * True shows the empty text instead of the content view.
     */
    public void setContentEmpty(boolean empty) {
        ensureContent();
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
        contentEmpty = empty;
    }

    public final void setEmptyVisible(boolean empty) {
        setContentEmpty(empty);
    }

    public final void setEmptyShown(boolean empty) {
        setContentEmpty(empty);
    }

    public boolean isContentEmpty() {
        return contentEmpty;
    }

    /**
     * Finds the three containers in the fragment's view; until content arrives the progress
     * indicator is shown.
     */
    private void ensureContent() {
        if (contentContainer != null && progressContainer != null) {
            return;
        }
        View root = getView();
        progressContainer = root.findViewById(R.id.progress_container);
        contentContainer = (ViewGroup) root.findViewById(R.id.content_container);
        emptyView = (TextView) root.findViewById(android.R.id.empty);
        emptyView.setVisibility(View.GONE);
        contentShown = true;
        if (contentView == null) {
            setContentShown(false);
        }
    }
}
