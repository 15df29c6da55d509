/*
 * Shows recent statuses of the com.whatsapp.w4b package in an Images tab and a Videos tab, or a
 * grant screen when no readable status folder is known. initViews reads a saved tree URI from the
 * whatsapp_pref preferences. If that URI still lists, setupPager builds both tabs, each from its
 * own call to loadStatuses. Otherwise the grant button opens the system folder picker, and
 * onActivityResult persists the chosen URI under the same key before building the tabs.
 * loadStatuses reads that tree on API 30 and above; below that it reads two status folders
 * directly and sorts them newest first.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import status.saver.video.StatusVideosFragment;
import status.saver.video.StatusViewerFragment;

import com.google.android.material.tabs.TabLayout;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import model.StatusItem;
import text.TextReplacer;
import androidx.documentfile.provider.DocumentFile;
import binding.RecentStatusBinding;
import androidx.viewbinding.ViewBinding;
import base.BackClickListener;
import host.HostActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WhatzRecentStatusBusinessActivity extends HostActivity {

    /**
     * Sorted file snapshot from the last load below API 30; it is left untouched on API 30 and
     * above.
     */
    public File[] files;
    /**
     * Replaced with a new list on every loadStatuses call, so a fragment keeps the list it was
     * given while later calls build fresh ones.
     */
    public ArrayList<Object> statuses = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AppCompatButton grantButton;
    public ImageView backButton;
    public RelativeLayout permissionLayout;
    public LinearLayout statusLayout;
    /**
     * Tree URI string from the picker, stored under the key whatsapp; an empty string means no
     * grant has been saved.
     */
    public String treeUri;

    public WhatzRecentStatusBusinessActivity() {
    }

    // Collects the WhatsApp Business statuses, through the granted tree on Android 11+ or from the file system before.
    @SuppressLint("WrongConstant")
    public final ArrayList<Object> loadStatuses() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (statuses != null) {
                statuses = new ArrayList<>();
            }
            try {
                // If getTreeDocuments returns null, the for-each throws a NullPointerException,
                // the catch logs it, and the empty list is returned at the end.
                for (DocumentFile treeDocument : getTreeDocuments()) {
                    Uri uri = treeDocument.getUri();
                    StatusItem statusItem = new StatusItem();
                    statusItem.uri = uri;
                    statusItem.path = treeDocument.getUri().toString();
                    statusItem.name = treeDocument.getUri().getLastPathSegment();
                    statusItem.packageName = "com.whatsapp.w4b";
                    System.out.println("dhasjhdahsdhas " + treeDocument.getUri().toString());
                    // Any URI containing the text .nomedia is dropped, not just an exact name
                    // match.
                    if (!treeDocument.getUri().toString().contains(".nomedia") && !treeDocument.getUri().toString().equals(""))
                        statuses.add(statusItem);
                    // The layout swap runs once per entry, so it happens only when the folder has
                    // at least one entry.
                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                }
                return statuses;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (statuses != null) {
                statuses = new ArrayList<>();
            }
            SharedPreferences sharedPreferences = getSharedPreferences("whatsapp_pref", 0);
            String stringExtra = sharedPreferences.getString("whatsapp", "main");
            // Two locations are merged: the top-level folder and the one under Android/media. A
            // folder whose listFiles returns null contributes one placeholder File with an empty
            // path.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses");
            File androidR = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
            ArrayList<File> fileList = new ArrayList<>(Arrays.asList(file.listFiles() != null ? file.listFiles() : new File[]{new File("")}));
            fileList.addAll(Arrays.asList(androidR.listFiles() != null ? androidR.listFiles() : new File[]{new File("")}));
            File[] files = new File[fileList.size()];
            // On API 24 and above the merged list is copied into the array through
            // FileListFunction. Below that, only the top-level folder is listed, and that listing
            // can be null.
            if (Build.VERSION.SDK_INT >= 24) {
                java.util.Arrays.setAll(files, new FileListFunction(fileList));
                this.files = files;
            } else {
                this.files = file.listFiles();
            }
            try {
                // Sorted newest first. A null array, which is possible below API 24, makes sort
                // throw; the catch logs it and the empty list is returned.
                Arrays.sort(this.files, new FileModifiedComparator());
                for (int i = 0; i < this.files.length; i++) {
                    File src = this.files[i];
                    StatusItem statusItem = new StatusItem();
                    statusItem.uri = Uri.fromFile(src);
                    statusItem.path = this.files[i].getAbsolutePath();
                    statusItem.name = src.getName();
                    statusItem.packageName = "com.whatsapp.w4b";
                    // Placeholders are dropped here by their empty path, along with the .nomedia
                    // file.
                    if (!src.getName().equals(".nomedia") && !src.getPath().equals(""))
                        statuses.add(statusItem);
                    grantButton.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                }
                return statuses;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statuses;
    }


    // Lists the granted status folder, or returns null when it is missing, not a folder or not readable.
    public final DocumentFile[] getTreeDocuments() {
        // The tree's own document ID yields the root folder of the grant, which is then checked
        // for existence, directory type and read access.
        Uri parse = Uri.parse(treeUri);
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(parse, DocumentsContract.getTreeDocumentId(parse));
        DocumentFile folder = DocumentFile.fromTreeUri(this, uri);
        if (folder.exists()) {

            if (!folder.isDirectory()) {
                return null;
            }

        } else {
            return null;
        }

        boolean result;
        // Needs a read grant, and a readable URI must also report a non-empty MIME type.
        result = folder.canRead();

        if (result) {

            // May return an empty array, which callers still treat as a usable grant and show
            // empty tabs.
            return folder.listFiles();
        } else {
            return null;
        }
    }

    /**
     * Images is added first and Videos second, which keeps fragments and titles index-aligned.
     * loadStatuses runs twice, so each fragment gets its own freshly built list.
     */
    public final void setupPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        StatusViewerFragment imagesFragment = new StatusViewerFragment(this, loadStatuses());
        adapter.fragments.add(imagesFragment);
        adapter.titles.add("Images");
        StatusVideosFragment videosFragment = new StatusVideosFragment(this, loadStatuses());
        adapter.fragments.add(videosFragment);
        adapter.titles.add("Videos");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public final ViewBinding createBinding() {
        return RecentStatusBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void initViews() {

        grantButton = findViewById(R.id.btn_grant);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        backButton = findViewById(R.id.iv_back);
        permissionLayout = findViewById(R.id.permisstion_ly);
        statusLayout = findViewById(R.id.status_ly);

        backButton.setOnClickListener(new BackClickListener() {
            @Override
            public final void onClicked() {
                WhatzRecentStatusBusinessActivity.this.onBackPressed();
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("whatsapp_pref", 0);
        // Same preferences file and key that onActivityResult writes; the empty default means no
        // grant.
        treeUri = sharedPreferences.getString("whatsapp", "");

        grantButton.setOnClickListener(view -> {

            PackageInfo packageInfo;
            try {
                packageInfo = getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }

            StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
            String path = String.valueOf(Environment.getExternalStorageDirectory());
            String separator = File.separator;
            String uriPath = "Android/media/com.whatsapp.w4b/WhatsApp Business" + separator + "Media" + separator + ".Statuses";
            File file = new File(path + separator + uriPath);

            String initialFolder;

            // Starts the picker in the Android/media status folder when it exists on disk,
            // otherwise in the top-level one. Both paths use %2F for slashes and %20 for spaces.
            if (file.isDirectory()) {

                initialFolder = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses";

            } else {
                initialFolder = "WhatsApp%20Business%2FMedia%2F.Statuses";

            }

            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The volume's own picker intent carries an INITIAL_URI for the volume root.
                // Swapping /root/ for /document/ and appending an encoded colon plus the path
                // turns it into a document URI; for example, .../root/primary becomes
                // .../document/primary%3AWhatsApp%20Business%2FMedia%2F.Statuses.
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                Parcelable parcelable = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                initialFolder = TextReplacer.concat(
                        parcelable.toString().replace("/root/", "/document/"),
                        "%3A",
                        initialFolder);
            } else {
                // Below Q the initial URI holds only the encoded relative path, not a full content
                // URI.
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            }
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialFolder));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // onActivityResult matches request code 1011 to save the grant.
            startActivityForResult(intent, 1011);
        });

        // The empty check comes first, so getTreeDocuments is never asked to parse an empty
        // treeUri here. A stored URI whose folder is gone or unreadable falls back to the grant
        // screen.
        if (!treeUri.equals("") && getTreeDocuments() != null) {
            viewPager.setOffscreenPageLimit(0);
            setupPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
            // Child 0 of the TabLayout is the strip holding the tab views. Each tab gets 20 px
            // left and right margins, which needs setupWithViewPager to have created the tabs
            // first.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.setMargins(20, 0, 20, 0);
                tab.requestLayout();
            }
            grantButton.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

        } else {
            grantButton.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSetupComplete() {

    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 1239 rebuilds the pager and tabs without re-checking the tree grant.
        if (i == 1239) {
            viewPager.setOffscreenPageLimit(0);
            setupPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
            for (int i3 = 0; i3 < tabLayout.getTabCount(); i3++) {
                View childAt = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i3);
                ((ViewGroup.MarginLayoutParams) childAt.getLayoutParams()).setMargins(20, 0, 20, 0);
                childAt.requestLayout();
            }
        } else if (i == 1011 && i2 == -1) {
            // Reached only for request 1011 with RESULT_OK (-1); a cancelled picker changes
            // nothing.
            Uri data = intent.getData();
            try {
                // Persisting the read grant lets the saved URI keep working in later sessions. A
                // failure is logged and the URI is saved anyway.
                getContentResolver().takePersistableUriPermission(
                        data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            treeUri = data.toString();
            SharedPreferences preferences = getSharedPreferences("whatsapp_pref", 0);
            android.content.SharedPreferences.Editor edit = preferences.edit();
            // Written under the key that initViews reads, so the next launch skips the grant
            // screen while the folder stays readable.
            edit.putString("whatsapp", data.toString());
            edit.apply();

            // Same check as initViews: the pager is built only when the chosen folder exists, is a
            // directory and can be read.
            if (!treeUri.equals("") && getTreeDocuments() != null) {

                grantButton.setVisibility(View.GONE);
                permissionLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                viewPager.setOffscreenPageLimit(0);
                setupPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
                for (int i3 = 0; i3 < tabLayout.getTabCount(); i3++) {
                    View childAt = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i3);
                    ((ViewGroup.MarginLayoutParams) childAt.getLayoutParams()).setMargins(20, 0, 20, 0);
                    childAt.requestLayout();
                }
            } else {
                grantButton.setVisibility(View.VISIBLE);
                permissionLayout.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] strArr, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, strArr, grantResults);
        // Code 123 with a first result of 0 (PERMISSION_GRANTED) only writes an empty log entry.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == 0) {
            Log.e("", "");
        }
    }

    /**
     * Pager adapter over two parallel lists; getPageTitle(i) needs titles to hold an entry for
     * every index in fragments.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return titles.get(i);
        }

        @NonNull
        @Override
        public final Fragment getItem(int i) {
            // Returns the already-built instances from setupPager rather than creating new ones.
            return fragments.get(i);
        }
    }
}
