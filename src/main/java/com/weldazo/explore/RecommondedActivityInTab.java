/*
 * Base for detail screens shown over a fragment back stack. It sets the recommonded_detail_tabs
 * layout. The back key pops a fragment while more than one entry remains; otherwise it finishes
 * the activity with no exit animation.
 */
package com.weldazo.explore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

public abstract class RecommondedActivityInTab  extends BaseSherlockActivity {
	public Fragment detailFragment;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.recommonded_detail_tabs);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// For example, a count of 2 pops to 1. The next back press sees 1, so it finishes instead
		// of leaving an empty container.
		if (this.getSupportFragmentManager().getBackStackEntryCount()>1){
			super.onBackPressed();
		}else{
			finish();
			// Zero animation resources right after finish suppress the exit transition.
			overridePendingTransition(0, 0);
		}
		return true;
	}

}
