/*
 * Shows saved status images and videos in a two-tab pager below a banner ad. createBinding checks
 * that the layout holds every view that initViews later looks up. initViews then fills the
 * adapter, links the tabs to the pager, spaces the tab views and adds a listener that moves the
 * pager to the selected tab.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import status.saver.video.SavedImagesFragment;
import status.saver.video.SavedVideosFragment;

import com.google.android.material.tabs.TabLayout;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import views.BindingViewFinder;
import ads.AdManager;
import binding.SavedStatusBinding;
import androidx.viewbinding.ViewBinding;
import base.BackClickListener;
import host.HostActivity;

import java.util.ArrayList;

public class WhatzSavedStatusActivity extends HostActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Same parallel-list adapter as the recent-status screen: page i is fragments[i], with
     * fragmentTitles[i] as its title.
     */
    public final class SavedStatusPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<String> fragmentTitles = new ArrayList<>();
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public SavedStatusPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return (CharSequence) this.fragmentTitles.get(i);
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) this.fragments.get(i);
        }
    }

    /**
     * Inflates the layout and checks the required views in order, with i holding the ID under
     * test, so the exception names the first missing view. For example, if the toolbar is absent,
     * i is R.id.toolbar when the checks stop. Only the root and the ad frame are passed to the
     * binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_whatz_saved_status, null, false);
        int i = R.id.adview;
        FrameLayout layout = (FrameLayout) BindingViewFinder.findChildView(R.id.adview, view);
        if (layout != null) {
            i = R.id.iv_back;
            if ((ImageView) BindingViewFinder.findChildView(R.id.iv_back, view) != null) {
                i = R.id.tab_main;
                if ((TabLayout) BindingViewFinder.findChildView(R.id.tab_main, view) != null) {
                    i = R.id.toolbar;
                    if ((RelativeLayout) BindingViewFinder.findChildView(R.id.toolbar, view) != null) {
                        i = R.id.tv_title;
                        if ((TextView) BindingViewFinder.findChildView(R.id.tv_title, view) != null) {
                            i = R.id.viewpager;
                            if ((ViewPager) BindingViewFinder.findChildView(R.id.viewpager, view) != null) {
                                return new SavedStatusBinding((RelativeLayout) view, layout);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onSetupComplete() {

    }

    @Override
    public final void initViews() {
        AdManager.instance.showBanner(this, (FrameLayout) findViewById(R.id.adview));

        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_main);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener() {
            @Override
            public final void onClicked() {
                onBackPressed();
            }
        });


        // Images is page 0 and Videos is page 1; each fragment is paired with the title at the
        // same index.
        SavedStatusPagerAdapter savedStatusPagerAdapter = new SavedStatusPagerAdapter(getSupportFragmentManager());
        savedStatusPagerAdapter.fragments.add(new SavedImagesFragment());
        savedStatusPagerAdapter.fragmentTitles.add("Images");
        savedStatusPagerAdapter.fragments.add(new SavedVideosFragment());
        savedStatusPagerAdapter.fragmentTitles.add("Videos");
        this.viewPager.setAdapter(savedStatusPagerAdapter);

        // Creates the tabs from the adapter's page titles, so it must come after setAdapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Gives each tab view in the strip 20-pixel left and right margins.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            View childAt = ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
            marginLayoutParams.setMargins(20, 0, 20, 0);
            childAt.requestLayout();
        }
        // TabPagerSyncListener sets the pager to the selected tab's position.
        this.tabLayout.setOnTabSelectedListener(new TabPagerSyncListener(this.viewPager));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // One menu item ID finishes the screen; every other item goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
