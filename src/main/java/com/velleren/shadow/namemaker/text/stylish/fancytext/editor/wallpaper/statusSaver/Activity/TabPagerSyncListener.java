package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener constructed with a ViewPager. onTabUnselected and onTabReselected are left empty;
 * only onTabSelected acts, passing the tab's position to setCurrentItem on the pager.
 */
public final class TabPagerSyncListener extends TabLayout.ViewPagerOnTabSelectedListener {
    private final ViewPager viewPager;

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public TabPagerSyncListener(ViewPager viewPager) {
        super(viewPager);
        this.viewPager = viewPager;
    }
}
