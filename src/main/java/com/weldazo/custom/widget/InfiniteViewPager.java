/*
 * A ViewPager whose setCurrentItem maps a requested index into a range offset from the start of
 * the adapter. With a ShowcasePagerAdapter the offset is 30 times its showcase count, and the item
 * is first reduced modulo the adapter's page count. setAdapter moves to item 0 through that
 * mapping. Nested ViewPagers are always treated as scrollable.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.weldazo.explore.adapter.ShowcasePagerAdapter;

public class InfiniteViewPager extends ViewPager {
   
    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) { 
        super.setAdapter(adapter); 
        setCurrentItem(0);
        
    }

    @Override
    public void setCurrentItem(int item) {
        // Example: 4 showcases and an adapter count of 400 map item 6 to 4*30 + 6 % 400 = 126.
        // With any other adapter type the offset is 0.
        int showcaseSize = getAdapter() instanceof ShowcasePagerAdapter ?
                ((ShowcasePagerAdapter)getAdapter()).getShowcaseCount() * 30 : 0;
        
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // A count of 0 passes the item through unchanged, which avoids a modulo by zero.
        super.setCurrentItem(count == 0 ? item : showcaseSize + item % count);
    }
    
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting any nested ViewPager as scrollable makes this pager leave horizontal drags
        // over it to the inner pager.
        if (v != this && v instanceof ViewPager) 
            return true;
        return super.canScroll(v, checkV, dx, x, y);
    }
    
}
