/*
 * Shows GBWhatsApp statuses in a two-tab pager once the user has granted a document tree.
 * initViews reads the stored tree URI from the "whatsapp_pref" preferences. If there is none, or
 * listTreeDocuments cannot read it, initViews shows the grant layout, whose button opens the
 * system folder picker with request code 1011. onActivityResult keeps read access to the picked
 * tree, stores its URI under the same key and builds the pager if the tree lists. setupPager calls
 * loadStatuses once per tab, and each call replaces the statuses field, so the Images and Videos
 * fragments get separate lists.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import status.saver.video.StatusViewerFragment;
import status.saver.video.StatusVideosFragment;

import com.google.android.material.tabs.TabLayout;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import model.StatusItem;
import ads.AdManager;
import text.TextReplacer;
import androidx.documentfile.provider.DocumentFile;
import binding.RecentStatusBinding;
import androidx.viewbinding.ViewBinding;
import base.BackClickListener;
import host.HostActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WhatzRecentStatusGBActivity extends HostActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AppCompatButton grantButton;
    public LinearLayout statusLayout;
    public ImageView backButton;
    public RelativeLayout permissionLayout;
    public String treeUri;
    /**
     * Replaced by a new list on each loadStatuses call; a fragment keeps whatever list the field
     * held when it was built.
     */
    public ArrayList<Object> statuses = new ArrayList<>();
    /**
     * Set only on the pre-R path of loadStatuses, where it is sorted newest first before items are
     * made from it.
     */
    public File[] statusFiles;


    /**
     * Builds a fresh StatusItem list for GBWhatsApp. From API 30 (R) it lists the granted document
     * tree; below that it reads the statuses folders directly from external storage. Entries named
     * ".nomedia" and entries with an empty path are skipped. The status layout is revealed only
     * when at least one entry is examined, so with no entries the visibility stays as it was.
     * Exceptions are printed, and the items collected up to that point are returned.
     */
    @SuppressLint("WrongConstant")
    public final ArrayList<Object> loadStatuses() {
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.R) {
            try {
                if (this.statuses != null) {
                    this.statuses = new ArrayList<>();
                }
                // listTreeDocuments returns null for a missing or unreadable tree; iterating null
                // throws, the catch prints it, and the list made just above is returned empty.
                // Items keep the provider's listing order, because this path does not sort.
                for (DocumentFile treeDocument : listTreeDocuments()) {
                    Uri uri = treeDocument.getUri();
                    StatusItem statusItem = new StatusItem();
                    statusItem.uri = uri;
                    statusItem.path = treeDocument.getUri().toString();
                    statusItem.name = treeDocument.getUri().getLastPathSegment();
                    statusItem.packageName = "com.gbwhatsapp";
                    System.out.println("dhasjhdahsdhas " + treeDocument.getUri().toString());
                    // The test runs on the whole URI string, so ".nomedia" anywhere in it excludes
                    // the entry.
                    if (!treeDocument.getUri().toString().contains(".nomedia") && !treeDocument.getUri().toString().equals("")) {
                        this.statuses.add(statusItem);

                    }
                    // Runs for every entry, skipped ones included, so any single entry is enough
                    // to switch from the grant layout to the status layout.
                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else {

            if (this.statuses != null) {
                this.statuses = new ArrayList<>();
            }
            getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "main");
            // Both locations are read and merged, with the legacy folder's entries first and then
            // the media folder's.
            File legacyFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GBWhatsApp/Media/.Statuses");
            File mediaFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses");
            // A folder whose listFiles returns null adds one placeholder new File(""), whose empty
            // path the filter below drops. For example, a missing legacy folder plus three media
            // files gives a list of four.
            ArrayList statusFilesPath = new ArrayList(Arrays.asList(legacyFolder.listFiles() != null ? legacyFolder.listFiles() : new File[]{new File("")}));

            statusFilesPath.addAll(Arrays.asList(mediaFolder.listFiles() != null ? mediaFolder.listFiles() : new File[]{new File("")}));

            // Sized to the merged count; on API 24 and up, StatusFileGenerator fills each slot
            // from the merged list.
            this.statusFiles = new File[statusFilesPath.size()];

            // Arrays.setAll with an IntFunction needs API 24. Below it, the array is the legacy
            // folder's listing only, and a null listing makes the sort throw into the catch.
            if (i >= 24) {

                Arrays.setAll(this.statusFiles, new StatusFileGenerator(statusFilesPath));
            } else {
                this.statusFiles = legacyFolder.listFiles();
            }
            try {
                // lastModified is 0 for a file that does not exist, so placeholders sort after
                // real files.
                Arrays.sort(this.statusFiles, new NewestFirstFileComparator());
                int i4 = 0;
                while (true) {
                    File[] fileArr3 = this.statusFiles;
                    if (i4 >= fileArr3.length) {
                        break;
                    }
                    File file = fileArr3[i4];
                    StatusItem statusItem = new StatusItem();
                    statusItem.uri = Uri.fromFile(file);
                    statusItem.path = this.statusFiles[i4].getAbsolutePath();
                    statusItem.name = file.getName();
                    statusItem.packageName = "com.gbwhatsapp";
                    // getName compares only the file name here, unlike the whole-URI test on the
                    // tree path; the empty-path check removes the placeholders.
                    if (!file.getName().equals(".nomedia") && !file.getPath().equals("")) {
                        this.statuses.add(statusItem);
                    }
                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    i4++;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                return this.statuses;
            }
        }
        return this.statuses;
    }

    /**
     * Lists the children of the stored tree's root document. Returns null unless the root exists,
     * has the directory MIME type, and holds a read grant for this app with a known type.
     * getTreeDocumentId throws for a URI that is not a tree URI.
     */
    public final DocumentFile[] listTreeDocuments() {
        Uri parse = Uri.parse(this.treeUri);
        // Turns the tree URI into the URI of the tree's root document, which is what DocumentFile
        // queries for exists, isDirectory and canRead.
        DocumentFile folder = DocumentFile.fromTreeUri(this, DocumentsContract.buildDocumentUriUsingTree(parse, DocumentsContract.getTreeDocumentId(parse)));
        if (folder.exists()
                && folder.isDirectory()) {
            // Readable only with a read grant and a known document type
            if (folder.canRead()) {
                return folder.listFiles();
            }
        }
        return null;
    }

    /**
     * Builds a pager of two fragments, Images at index 0 and Videos at index 1. fragments and
     * fragmentTitles are filled in the same order because the adapter reads both with one index.
     * Each fragment gets the list from its own loadStatuses call, so the folder or tree is read
     * twice.
     */
    public final void setupPager(ViewPager viewPager) {
        StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        StatusViewerFragment statusViewerFragment = new StatusViewerFragment(WhatzRecentStatusGBActivity.this, loadStatuses());
        statusPagerAdapter.fragments.add(statusViewerFragment);
        statusPagerAdapter.fragmentTitles.add("Images");
        StatusVideosFragment statusVideosFragment = new StatusVideosFragment(WhatzRecentStatusGBActivity.this, loadStatuses());
        statusPagerAdapter.fragments.add(statusVideosFragment);
        statusPagerAdapter.fragmentTitles.add("Videos");
        viewPager.setAdapter(statusPagerAdapter);
        // Opens on the Images tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public final ViewBinding createBinding() {
        return RecentStatusBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onSetupComplete() {

    }

    /**
     * Finds the views, wires the back and grant buttons, reads the stored tree URI and then shows
     * either the grant layout or the status pager. treeUri must be read before the final check,
     * because that check and listTreeDocuments both use it.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void initViews() {
        AdManager.instance.showBanner(this, (FrameLayout) findViewById(R.id.adview));

        this.grantButton = (AppCompatButton) findViewById(R.id.btn_grant);
        this.permissionLayout = (RelativeLayout) findViewById(R.id.permisstion_ly);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.statusLayout = (LinearLayout) findViewById(R.id.status_ly);
        this.backButton.setOnClickListener(new BackClickListener() {
            @Override
            public final void onClicked() {
                WhatzRecentStatusGBActivity.this.onBackPressed();
            }
        });
        // The empty default means no tree has been granted yet; onActivityResult writes this key
        // after a successful pick.
        this.treeUri = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
        this.grantButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public final void onClick(View view) {
                WhatzRecentStatusGBActivity activity = WhatzRecentStatusGBActivity.this;
                try {
                    activity.getPackageManager().getPackageInfo("com.gbwhatsapp", 0);
                } catch (PackageManager.NameNotFoundException ignored) {
                }

                StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);

                // Chooses where the picker should open, as a relative path with "/" encoded as
                // %2F. It uses the Android/media copy when that exists as a directory, otherwise
                // the legacy GBWhatsApp folder.
                String pathGB = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Android/media/com.gbwhatsapp/GBWhatsApp" + File.separator + "Media" + File.separator + ".Statuses").isDirectory() ? "Android%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses" : "GBWhatsApp%2FMedia%2F.Statuses";
                Intent intent;

                // From API 29 (Q), the primary storage volume supplies a tree-picker intent that
                // already carries an INITIAL_URI. The root form of that URI is changed to the
                // document form before the relative path is joined after an encoded ':' (%3A).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent = storageManager
                            .getPrimaryStorageVolume()
                            .createOpenDocumentTreeIntent();
                    String data = intent.getParcelableExtra("android.provider.extra.INITIAL_URI")
                            .toString()
                            .replace("/root/", "/document/");
                    // Start the picker inside the statuses folder of the primary volume
                    pathGB = TextReplacer.concat(data, "%3A", pathGB);
                } else {
                    // Below Q, the INITIAL_URI extra set next holds only the bare relative path.
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                }
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(pathGB));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // 1011 is the request code onActivityResult handles for the picker result.
                activity.startActivityForResult(intent, 1011);
            }
        });

        // The empty check comes first, so listTreeDocuments, which parses treeUri, is not reached
        // when no grant is stored.
        if (this.treeUri.equals("") || listTreeDocuments() == null) {

            this.grantButton.setVisibility(View.VISIBLE);
            this.permissionLayout.setVisibility(View.VISIBLE);
            this.statusLayout.setVisibility(View.GONE);
        } else {
            // ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept alive.
            this.viewPager.setOffscreenPageLimit(0);
            setupPager(this.viewPager);
            // setupWithViewPager creates one tab per adapter page and takes its text from
            // getPageTitle, so it must come after setupPager.
            this.tabLayout.setupWithViewPager(this.viewPager);
            // The TabLayout's first child is the strip that holds the tab views. Each tab view
            // gets 20-pixel left and right margins, and requestLayout applies the change.
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                View childAt = ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                marginLayoutParams.setMargins(20, 0, 20, 0);
                childAt.requestLayout();
            }

            grantButton.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Pager adapter backed by two parallel lists: fragments[i] is page i and fragmentTitles[i] is
     * its tab title. Both must be filled to the same length before the adapter is set, or
     * getPageTitle throws IndexOutOfBoundsException for a page without a title.
     */
    public final class StatusPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<String> fragmentTitles = new ArrayList<>();
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public StatusPagerAdapter(FragmentManager fragmentManager) {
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

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles two request codes. 1239 rebuilds the pager and tabs without checking the grant, and
     * 1011 is the folder picker. Any other code only reaches the superclass.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1239) {
            this.viewPager.setOffscreenPageLimit(0);
            setupPager(this.viewPager);
            this.tabLayout.setupWithViewPager(this.viewPager);
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                View childAt = ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                marginLayoutParams.setMargins(20, 0, 20, 0);
                childAt.requestLayout();
            }
        } else if (requestCode == 1011) {


            // A cancelled or failed pick changes nothing.
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();


                try {
                    // Keeps read access to the tree across restarts. If this throws, the URI is
                    // still stored and the check below decides what is shown.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                treeUri = uri.toString();
                SharedPreferences.Editor edit = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
                edit.putString("whatsapp", uri.toString());
                // apply writes in the background; the field was set above, so the check below does
                // not depend on the write finishing.
                edit.apply();

                // Same test as in initViews: the pager is built only if the picked tree lists as a
                // readable directory.
                if (!treeUri.equals("") && listTreeDocuments() != null) {

                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    viewPager.setOffscreenPageLimit(0);

                    setupPager(this.viewPager);
                    this.tabLayout.setupWithViewPager(this.viewPager);
                    for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                        View childAt = ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(i);
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                        marginLayoutParams.setMargins(20, 0, 20, 0);
                        childAt.requestLayout();
                    }
                } else {
                    // Otherwise the grant layout stays visible so the user can pick again.
                    grantButton.setVisibility(View.VISIBLE);
                    permissionLayout.setVisibility(View.VISIBLE);
                    statusLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 123 with a first result of 0, PackageManager.PERMISSION_GRANTED,
        // reaches the log call; nothing else happens for any other result.
        if (i != 123) {

        } else if (iArr.length > 0 && iArr[0] == 0) {

            Log.e("", "");
        }
    }

}
