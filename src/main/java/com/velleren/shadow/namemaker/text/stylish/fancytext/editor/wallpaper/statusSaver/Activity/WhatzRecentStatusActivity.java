/*
 * Lists WhatsApp status files in an Images tab and a Videos tab. On API 30 and up it reads a
 * document tree the user grants through the system folder picker. That tree URI is kept in
 * statusFolderUri and saved under "whatsapp" in the "whatsapp_pref" preferences. On older releases
 * it lists the two status folders on external storage directly. initViews and onActivityResult
 * choose between the permission panel and the tabs, and setupTabs builds the tabs, calling
 * loadStatuses once for each fragment.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import status.saver.video.StatusVideosFragment;
import status.saver.video.StatusViewerFragment;

import ads.AdManager;
import base.BackClickListener;
import host.HostActivity;
import model.StatusItem;
import text.TextReplacer;
import binding.RecentStatusBinding;

import com.google.android.material.tabs.TabLayout;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WhatzRecentStatusActivity extends HostActivity {
    public AppCompatButton grantButton;
    /**
     * Holds the sorted files from the last pre-API-30 scan. It is rebuilt on each loadStatuses
     * call.
     */
    public File[] statusFiles;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Replaced by a fresh list on each loadStatuses call. Two calls therefore never pile duplicate
     * entries into one list.
     */
    public ArrayList<Object> statusItems = new ArrayList<>();
    public RelativeLayout permissionLayout;
    public LinearLayout statusLayout;
    /**
     * The granted tree URI as a string, or empty when none is saved. getPermittedDocuments parses
     * it, so it must be set before that call.
     */
    public String statusFolderUri;

    @SuppressLint("WrongConstant")
    public final ArrayList<Object> loadStatuses() {
        // API 30 and up goes through the granted document tree; lower levels use java.io.File
        // paths.
        if (Build.VERSION.SDK_INT >= 30) {
            if (statusItems != null) {
                statusItems = new ArrayList<>();
            }
            try {
                // If the tree can't be used this returns null, and the length access throws inside
                // the try. The catch then leaves an empty list.
                DocumentFile[] treeDocument = getPermittedDocuments();
                for (int i = 0; i < treeDocument.length; i++) {
                    Uri uri = treeDocument[i].getUri();

                    StatusItem sitem = new StatusItem();
                    sitem.uri = uri;
                    sitem.path = treeDocument[i].getUri().toString();
                    sitem.name = treeDocument[i].getUri().getLastPathSegment();
                    sitem.packageName = "com.whatsapp";
                    System.out.println("dhasjhdahsdhas " + treeDocument[i].getUri().toString());
                    // Entries whose URI mentions .nomedia, or whose URI string is empty, are left
                    // out of the list.
                    if (!treeDocument[i].getUri().toString().contains(".nomedia") && !treeDocument[i].getUri().toString().equals("")) {
                        statusItems.add(sitem);
                    }
                    // These visibility changes run inside the loop, so they happen only when the
                    // tree lists at least one document.
                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (statusItems != null) {
                statusItems = new ArrayList<>();
            }
            getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", "main");
            // Statuses may sit in the old or in the newer WhatsApp media folder.
            File oldWhatsApp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
            File newStatusPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            // A status folder that can't be listed adds one placeholder File with an empty path.
            // For example, a missing old folder plus 3 files in the new one gives 4 entries. The
            // later empty-path check drops the placeholder, leaving 3 items.
            ArrayList<Object> listWhatsapp = new ArrayList<>(Arrays.asList(oldWhatsApp.listFiles() != null ? oldWhatsApp.listFiles() : new File[]{new File("")}));

            listWhatsapp.addAll(Arrays.asList(newStatusPath.listFiles() != null ? newStatusPath.listFiles() : new File[]{new File("")}));

            final File[] allFiles = new File[listWhatsapp.size()];
            // Arrays.setAll is available from API 24 (N). It copies the combined list into the
            // array through FileArrayFactory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Arrays.setAll(allFiles, new FileArrayFactory(listWhatsapp));
                statusFiles = allFiles;
            } else {
                // Below API 24 only the old folder is used. If it can't be listed this is null,
                // Arrays.sort throws, and the catch returns an empty list.
                statusFiles = oldWhatsApp.listFiles();
            }

            try {
                // Newest files come first. Placeholders report lastModified 0, so they sort to the
                // end before being filtered out.
                Arrays.sort(statusFiles, new NewestFirstComparator());
                for (int i = 0; i < statusFiles.length; i++) {
                    File currentFile = statusFiles[i];
                    StatusItem sitem = new StatusItem();
                    sitem.uri = Uri.fromFile(currentFile);
                    sitem.path = statusFiles[i].getAbsolutePath();
                    sitem.name = currentFile.getName();
                    sitem.packageName = "com.whatsapp";


                    if (!currentFile.getName().equals(".nomedia") && !currentFile.getPath().equals("")) {
                        statusItems.add(sitem);
                    }
                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusItems;
    }

    @Override
    public final ViewBinding createBinding() {
        return RecentStatusBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void initViews() {
        AdManager.instance.loadBanner(this, (FrameLayout) findViewById(R.id.adview));
        grantButton = findViewById(R.id.btn_grant);
        permissionLayout = findViewById(R.id.permisstion_ly);
        statusLayout = findViewById(R.id.status_ly);
        this.tabLayout = findViewById(R.id.tab_layout);
        this.viewPager = findViewById(R.id.viewpager);

        ((ImageView) findViewById(R.id.iv_back))
                .setOnClickListener(new BackClickListener() {
                    @Override
                    public final void onClicked() {
                        onBackPressed();
                    }

                });

        // Read before the grant check below, which needs the saved URI.
        statusFolderUri = this.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", "");


        grantButton.setOnClickListener(new View.OnClickListener() {
            // Asks the user to grant access to the WhatsApp status folder.
            @Override
            public final void onClick(View view) {
                try {
                    getPackageManager().getPackageInfo("com.whatsapp", 0);

                } catch (PackageManager.NameNotFoundException e) {

                }
                StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                String str;
                // The picker starts at the newer media folder when it exists on disk and falls
                // back to the old path otherwise. %2F is the encoded slash.
                if (new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses").isDirectory()) {
                    str = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                } else {
                    str = "WhatsApp%2FMedia%2F.Statuses";
                }
                Intent intent;
                // From API 29 (Q) the volume supplies a picker intent with its own initial URI.
                // Its root form is switched to a document form and passed with "%3A" (the encoded
                // colon) and the folder path to TextReplacer.concat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    StorageVolume volume;
                    volume = sm.getPrimaryStorageVolume();
                    intent = volume.createOpenDocumentTreeIntent();
                    str = TextReplacer.concat(intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/"), "%3A", str);
                } else {
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                }
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(str));
                // The persistable grant is what takePersistableUriPermission in onActivityResult
                // needs.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // Request code 1011 is the one onActivityResult handles as the folder grant.
                WhatzRecentStatusActivity.this.startActivityForResult(intent, 1011);

            }
        });
        // The empty check comes first so getPermittedDocuments is not asked to parse a missing
        // URI. Either failure shows the permission panel instead of the tabs.
        if (statusFolderUri.equals("") || getPermittedDocuments() == null) {

            grantButton.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);


        } else {
            // The same tab build and margin loop also runs in onActivityResult for request codes
            // 1239 and 1011.
            this.viewPager.setOffscreenPageLimit(0);
            this.setupTabs(this.viewPager);
            this.tabLayout.setupWithViewPager(this.viewPager);
            for (int i = 0; i < this.tabLayout.getTabCount(); ++i) {
                // Child 0 of the TabLayout is the strip holding the tab views. Each tab gets 20 px
                // side margins, and requestLayout applies the change.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i).getLayoutParams();
                layoutParams.setMargins(20, 0, 20, 0);
                View tabView = ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i);
                tabView.requestLayout();
            }
            grantButton.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public final void onSetupComplete() {

    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1239 rebuilds the tabs without looking at resultCode.
        if (requestCode == 1239) {
            this.viewPager.setOffscreenPageLimit(0);
            this.setupTabs(this.viewPager);
            this.tabLayout.setupWithViewPager(this.viewPager);
            for (int i = 0; i < this.tabLayout.getTabCount(); ++i) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i).getLayoutParams();
                layoutParams.setMargins(20, 0, 20, 0);
                View tabView = ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i);
                tabView.requestLayout();
            }
        } else {
            if (requestCode == 1011 && resultCode == RESULT_OK) {
                // The data is the tree URI the user picked.
                Uri treeUri = intent.getData();
                try {
                    // A persisted read grant keeps the tree readable after the app restarts. A
                    // failure is only logged, and the URI is still saved.
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                statusFolderUri = treeUri.toString();
                SharedPreferences.Editor editor = this.getSharedPreferences("whatsapp_pref", 0).edit();
                // apply writes asynchronously. statusFolderUri is set above, so the check below
                // does not wait on the preferences write.
                editor.putString("whatsapp", treeUri.toString());
                editor.apply();
                // Re-checks the new grant with the same test as initViews before showing the tabs.
                if (statusFolderUri.equals("") || getPermittedDocuments() == null) {
                    grantButton.setVisibility(View.VISIBLE);
                    permissionLayout.setVisibility(View.VISIBLE);
                    statusLayout.setVisibility(View.GONE);
                } else {
                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    this.viewPager.setOffscreenPageLimit(0);
                    this.setupTabs(this.viewPager);
                    this.tabLayout.setupWithViewPager(this.viewPager);
                    for (int i = 0; i < this.tabLayout.getTabCount(); ++i) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i).getLayoutParams();
                        layoutParams.setMargins(20, 0, 20, 0);
                        View tabView = ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i);
                        tabView.requestLayout();
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 123 && iArr.length > 0 && iArr[0] == 0) {
            Log.e("", "");
        }
    }



    // Returns the files of the granted status folder, or null if it can't be used.
    public final DocumentFile[] getPermittedDocuments() {
        // The string must be a tree URI. getTreeDocumentId rejects any other URI with
        // IllegalArgumentException.
        Uri uri = Uri.parse(statusFolderUri);

        String documentId = DocumentsContract.getTreeDocumentId(uri);

        // Rebuilding the document URI from the tree's own document ID points DocumentFile at the
        // granted folder itself.
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
        DocumentFile list = DocumentFile.fromTreeUri(this, documentUri);
        if (!list.exists()) return null;
        // Only a directory (DocumentsContract's directory MIME type) is listed; any other document
        // gives null.
        if (!list.isDirectory()) return null;
        // Needs read access and a known document type.
        if (!list.canRead())
            return null;
        return list.listFiles();
    }

    /**
     * Keeps fragments and titles as parallel lists, so index i of each describes the same page.
     * setupTabs adds to both in pairs, and the page count comes from fragments.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();

        public final ArrayList titles = new ArrayList();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    public final void setupTabs(ViewPager viewPager) {
        WhatzRecentStatusActivity.TabPagerAdapter mAdapter = new WhatzRecentStatusActivity.TabPagerAdapter(getSupportFragmentManager());
        // Each fragment gets the list from its own loadStatuses call. That call rescans the
        // folders, so the Images list and the Videos list are separate objects. No filtering by
        // media type happens here.
        StatusViewerFragment mImageFragment = new StatusViewerFragment(this, loadStatuses());
        mAdapter.fragments.add(mImageFragment);
        mAdapter.titles.add("Images");
        StatusVideosFragment mVideoFragment = new StatusVideosFragment(this, loadStatuses());
        mAdapter.fragments.add(mVideoFragment);
        mAdapter.titles.add("Videos");
        // A new adapter is made on every call, so repeated setups replace the pages instead of
        // adding to them. The pager then opens on the Images tab.
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
    }

}
