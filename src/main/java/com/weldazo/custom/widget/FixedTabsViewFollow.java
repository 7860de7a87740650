/*
 * A horizontal LinearLayout that serves as a tab strip for a ViewPager. It takes its indicator
 * colour, indicator height, tab padding and indicator drawable from the ViewPagerExtensions
 * styleable. On each page selection it sets the matching ViewPagerTabButton child selected and
 * clears the selection on the others. The scroll callbacks are left empty.
 */
package com.weldazo.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weldazo.explore.R;

import java.util.ArrayList;

public class FixedTabsViewFollow extends LinearLayout implements ViewPager.OnPageChangeListener {
    
    private int indicatorColor = 0xFFE8E8E8;
    private int indicatorHeight = 6,tabPadding = 8;
    private ArrayList<View> tabViews = new ArrayList<View>();
    private Drawable indicatorDrawable;
    private Context context;
    
    public FixedTabsViewFollow(Context context,AttributeSet attrs,int defStyle){
        // Calls the two-argument super, so defStyle is used only by obtainStyledAttributes below
        // and never by LinearLayout.
        super(context,attrs);
        this.context = context;
        
        // defStyle acts as the default style attribute. Every getter below falls back to the
        // field's current value when its attribute is missing.
        TypedArray a = context.obtainStyledAttributes(attrs, 
                R.styleable.ViewPagerExtensions, 
                defStyle, 0);
        
        indicatorColor = a.getColor(R.styleable.ViewPagerExtensions_vpe07_indicatorColor, 
                indicatorColor);
        
        // getDimensionPixelSize turns an XML dimension like 3dp into pixels. The starting values 6
        // and 8 are raw pixels already.
        indicatorHeight = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_vpe08_indicatorHeight, 
                indicatorHeight);
        
        tabPadding = a.getDimensionPixelSize(R.styleable.ViewPagerExtensions_vpe09_tabPadding, 
                tabPadding);
        
        indicatorDrawable = a.getDrawable(R.styleable.ViewPagerExtensions_vpe10_indicatorDrawable);
        
        // Once read, the TypedArray has to be recycled and must not be touched again.
        a.recycle();
        
        setOrientation(LinearLayout.HORIZONTAL);
    }
    
    public FixedTabsViewFollow(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int index) {
        // Pages map only onto ViewPagerTabButton children, so children of other types are skipped.
        // Example: children [tab, other, tab, other, tab] with index 1 select the third child.
        int childIndex = 0;
        for(int i=0;i< getChildCount();i++){
            if(getChildAt(i) instanceof ViewPagerTabButton){
                if(childIndex == index){
                    getChildAt(i).setSelected(true);
                }else{
                    getChildAt(i).setSelected(false);
                }
                childIndex++;
            }
        }
    }
}
