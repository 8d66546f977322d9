/*
 * Main screen: on creation it asks PermissionActivity for storage and camera permissions. Either
 * grant callback fills the view pager with the folder, video and settings tabs. A denial shows a
 * toast and closes the activity.
 */
package com.videogo.movieplayer.hdvideoplayer.UI.Activityes;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.AlbumListFragment;
import com.PermissionActivity;
import com.PermissionCallback;
import com.SettingsFragment;
import com.TabPagerAdapter;
import com.VideoListFragment;
import com.videogo.movieplayer.hdvideoplayer.R;

public class MainActivity extends PermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both grant callbacks lead to showTabs, so the pager gets its adapter whichever way
        // checkPermissions reports success.
        checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                showTabs();
            }

            @Override
            public void onPermissionsGranted() {
                showTabs();
            }

            @Override
            public void onPermissionDenied() {
                // Finishing here means nothing is shown without the permissions.
                Toast.makeText(MainActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void showTabs() {
        // Each call builds a new adapter; the order of the adds sets the order of the tabs, so
        // index 0 is "Folders".
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AlbumListFragment(), "Folders");
        adapter.addFragment(new VideoListFragment(), "Videos");
        adapter.addFragment(new SettingsFragment(), "Settings");
        ((ViewPager) findViewById(R.id.viewpager)).setAdapter(adapter);
    }
}
