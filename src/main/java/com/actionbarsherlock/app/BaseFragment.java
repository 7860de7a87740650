/*
 * The app's own base for the fragments shown as pager tabs. It is not part of ActionBarSherlock:
 * it lives in this package because the screens import it from here. FragmentListPagerAdapter
 * shows getTitle() as the tab label; subclasses keep their own title and override both methods.
 */
package com.actionbarsherlock.app;

public class BaseFragment extends SherlockFragment {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
