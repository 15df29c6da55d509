package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener constructed with a ViewPager. a and c are left empty; only b acts, passing the
 * tab's d to setCurrentItem on field a.
 */
public final class TabPagerSyncListener extends TabLayout.ViewPagerOnTabSelectedListener {
    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        this.a.setCurrentItem(tab.d);
    }

    @Override
    public final void c() {
    }

    public TabPagerSyncListener(ViewPager viewPager) {
        super(viewPager);
    }
}
