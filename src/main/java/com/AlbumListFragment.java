/*
 * Lists video folders and offers a search box over all videos. ensurePermissions, run from
 * onCreateView, checks the storage and camera permissions and requests them when missing. Once
 * they are granted, it registers this fragment as listener on a new VideoLoader. onLoaded then
 * refills the VideoDataStore, and populateAlbums turns its folder-to-videos map into Folder
 * objects in GlobalState.folders, bound to an AlbumAdapter. The static playQueue is filled with
 * every video for the search adapter, and picking a search result rebuilds it as the queue handed
 * to VideoPlayActivity. toggleSearch switches the toolbar between its title and the search box.
 */
package com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoPlayActivity;
import com.videogo.movieplayer.hdvideoplayer.widgets.ClearableAutoCompleteTextView;
import com.videogo.movieplayer.hdvideoplayer.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

public class AlbumListFragment extends BaseFragment implements DataLoadCallbacks.LoadCallback {
    VideoDataStore mediaDataSource;
    AppSettings preferenceStore;
    private Context context;
    public AlbumAdapter albumAdapter;
    /**
     * Static, so it outlives any one fragment instance; onCreateView replaces it with an empty
     * list each time.
     */
    public static ArrayList<VideoItem> playQueue;
    Boolean hasLastPlayed = false;
    ArrayList<String> bucketIds = new ArrayList<>();
    VideoLoader videoLoader;
    LinearLayout playLastLayout;
    private Toolbar toolbar;
    public ImageView searchIcon, searchOpenIcon;
    VideoSearchAdapter searchAdapter;
    public ClearableAutoCompleteTextView searchBox;
    public CustomTextView titleLabel;
    private RecyclerView albumRecyclerView;

    /**
     * Returns each item that occurs more than once in the list, judged by VideoItem's equals and
     * hashCode, once per item. For [a, b, a, a] the second a fails to add to seen, so the result
     * is {a}; a list with no repeats gives an empty set.
     */
    public static Set<VideoItem> findDuplicates(List<VideoItem> listContainingDuplicates) {
        final Set<VideoItem> setToReturn = new HashSet();
        final Set<VideoItem> seen = new HashSet();

        for (VideoItem video : listContainingDuplicates) {
            if (!seen.add(video)) {
                setToReturn.add(video);
            }
        }
        return setToReturn;
    }

    /**
     * Adds the permission to missingPermissions when it is not granted on Android 6.0 or later. In
     * that case it returns false only when no rationale should be shown, for example before the
     * first request or after the user chose not to be asked again. Below 6.0 it adds nothing and
     * returns true.
     */
    @SuppressLint("WrongConstant")
    private boolean collectMissingPermission(List<String> missingPermissions, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the storage and camera permissions still missing and requests them together with
     * request code 1, whose answer arrives in onRequestPermissionsResult. Nothing is requested
     * when both are granted, and whichever branch runs, a single request is made.
     */
    private void requestStoragePermissions() {
        List<String> missingDangrousPermissions = new ArrayList<>();
        List<String> missingPermissions = new ArrayList<>();
        if (!collectMissingPermission(missingPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missingDangrousPermissions.add("Read Storage");
        }
        if (!collectMissingPermission(missingPermissions, Manifest.permission.CAMERA)) {
            missingDangrousPermissions.add("Camera");
        }
        if (missingPermissions.size() <= 0) {
        } else {
            if (missingDangrousPermissions.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                    }
                }
            } else {
                Log.e("outsiceforloop0", "forloop");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
                }
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled; its OK button opens the system screen where the
     * user lets this package change system settings.
     */
    private void showWriteSettingsDialog() {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Important!");
        alert.setCancelable(false);
        alert.setMessage("Need write setting permission to set screen brightnes, sound profile in video plyer");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        });
        alert.show();
    }

    /**
     * Inflates the layout, sets up the folder list, starts the permission check, and wires up the
     * toolbar and the search box.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
        context = getContext();
        // A new list on each view creation, so later addAll calls start from an empty queue.
        playQueue = new ArrayList<>();
        preferenceStore = new AppSettings(getContext());
        hasLastPlayed = preferenceStore.hasLastPlayed();
        playLastLayout = (LinearLayout) rootView.findViewById(R.id.lin_play_last);
        albumRecyclerView = (RecyclerView) rootView.findViewById(R.id.album_recyclerview);
        // A fixed size lets RecyclerView skip relayout when only item contents change, and up to
        // 20 off-screen rows are kept bound.
        albumRecyclerView.setHasFixedSize(true);
        albumRecyclerView.setItemViewCacheSize(20);
        albumRecyclerView.setDrawingCacheEnabled(true);
        albumRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        albumRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // If permissions are already granted, the loader is set up now; otherwise the answer to
        // the request arrives in onRequestPermissionsResult.
        ensurePermissions();
        playLastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A camera capture starts with request code 1 only when both permissions are
                // granted; otherwise ensurePermissions has just requested them.
                if(ensurePermissions()){
                    startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
                }
            }


        });


        // Notification channels exist only from Android 8.0, so they are not created below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper notificationChannelHelper = new NotificationChannelHelper(getActivity());
            notificationChannelHelper.createChannels();
        }
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        titleLabel = (CustomTextView) rootView.findViewById(R.id.tv_tital);
        searchOpenIcon = (ImageView) toolbar.findViewById(R.id.search_iconi);
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        searchIcon = (ImageView) toolbar.findViewById(R.id.search_icon);
        searchBox = (ClearableAutoCompleteTextView) toolbar.findViewById(R.id.search_box);
        searchBox.setVisibility(View.GONE);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((BaseActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        // The search icon opens the search box.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearch(false);
            }
        });

        // The clear button closes the search through the OnClearListener set below.
        searchBox.setImgClearButton(getResources().getDrawable(R.drawable.ic_d_close));
        // A long press closes the search and restores the toolbar; returning false leaves the long
        // press unconsumed.
        searchBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSearch(true);
                ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
                return false;
            }
        });

        searchBox.setOnClearListener(new ClearableAutoCompleteTextView.OnClearListener() {
            @Override
            public void onClear() {
                toggleSearch(true);
            }
        });

        // Plays the chosen suggestion. The queue starts with that video, followed by each video
        // that occurs more than once in the search adapter's list, and the player starts with
        // request code 200. Then the search UI is closed, the keyboard hidden and the text
        // cleared.
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchAdapter.getFilter();
                VideoItem videoItem = searchAdapter.videos.get(position);
                playQueue.clear();
                playQueue.add(videoItem);
                playQueue.addAll(findDuplicates(searchAdapter.getVideos()));
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                // "pos" is the suggestion's index in the dropdown; in playQueue the chosen video
                // is the first item.
                intent.putExtra("pos", position);
                intent.putExtra("data", playQueue);
                intent.putExtra("type", "file");
                startActivityForResult(intent, 200);
                GlobalState.loading = true;
                searchBox.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
                searchOpenIcon.setVisibility(View.GONE);
                titleLabel.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBox.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                searchBox.setText("");

            }
        });

        return rootView;
    }

    /**
     * Builds one Folder per key of the data source's folder map and shows them through a new
     * AlbumAdapter. Each list in the map must hold at least one video, because the bucket id,
     * thumbnail path and display name are read from its first video; the thumbnail path is set to
     * that bucket id, and lastModified holds the video count as a string. The adapter receives
     * GlobalState.folders itself, so later changes to that list, such as the removal in
     * AlbumAdapter.confirmDelete, change its rows.
     */
    public void populateAlbums() {
        bucketIds = new ArrayList<>();
        bucketIds.addAll(mediaDataSource.getFolderVideos().keySet());
        Map<String, String> thumbs = new HashMap<>();
        HashMap<String, List<VideoItem>> folderVideos = mediaDataSource.getFolderVideos();
        ArrayList<Folder> albums = new ArrayList<>();

        for (String bucketName : folderVideos.keySet()) {
            List<VideoItem> videos = folderVideos.get(bucketName);
            ArrayList<VideoItem> compatBucketVideos = new ArrayList<>();
            compatBucketVideos.addAll(videos);
            Folder folder = new Folder();
            folder.setName(bucketName);
            folder.setVideos(compatBucketVideos);
            folder.setBucketId(videos.get(0).bucketId);
            folder.setThumbnailPath(videos.get(0).bucketId);
            folder.setLastModified(String.valueOf(videos.size()));
            folder.setBucketDisplayName(videos.get(0).bucketDisplayName);
            albums.add(folder);
        }
        GlobalState.folders = new ArrayList<>();
        GlobalState.folders.clear();
        GlobalState.folders.addAll(albums);
        albumAdapter = new AlbumAdapter(this, context, GlobalState.folders);
        albumRecyclerView.setAdapter(albumAdapter);
        albumAdapter.notifyDataSetChanged();
        // playQueue is refilled from the data source's full video list before the search adapter
        // is created over it.
        playQueue.clear();
        playQueue.addAll(mediaDataSource.getAllVideos());
        playQueue.addAll(mediaDataSource.getAllVideos());
        searchAdapter = new VideoSearchAdapter(getContext(), playQueue);
        searchBox.setAdapter(searchAdapter);
    }

    /**
     * Handles the answer to requestStoragePermissions. When the first permission is granted, a new
     * VideoLoader is created with this fragment as listener. Whatever the answer, on Android 6.0
     * and later the write-settings dialog follows when the app cannot yet change system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // Checking permissions.length first keeps the read of grantResults[0] in bounds; an empty
        // answer, as when the request is interrupted, starts no loader.
        if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoLoader = new VideoLoader(getActivity(), 3);
            videoLoader.setListener(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getActivity())) {
                showWriteSettingsDialog();
            }
        }
    }

    /**
     * Called with the loaded store, which becomes this fragment's data source. Its collections are
     * emptied and refilled in order: the video paths from getVideoPaths, the folder map from
     * getAlbumVideos and the full list from getUniqueVideos. The folder map is then passed to
     * FolderUtils.findVsmpFolder and the result stored with setVideos. populateAlbums runs last
     * because it reads the folder map and the full list filled here.
     */
    @Override
    public void onLoaded(VideoDataStore mediaDataStore) {
        mediaDataSource = mediaDataStore;
        if (mediaDataSource.getAllVideoPaths() != null) {
            mediaDataSource.getAllVideoPaths().clear();
        }
        mediaDataSource.getAllVideoPaths().addAll(mediaDataStore.getVideoPaths());

        if (mediaDataSource.getFolderVideos() != null) {
            mediaDataSource.getFolderVideos().clear();
        }

        mediaDataSource.getFolderVideos().putAll(mediaDataStore.getAlbumVideos());

        if (mediaDataSource.getAllVideos() != null) {
            mediaDataSource.getAllVideos().clear();
        }

        mediaDataSource.getAllVideos().addAll(mediaDataStore.getUniqueVideos());
        mediaDataSource.setVideos(FolderUtils.findVsmpFolder(mediaDataSource.getFolderVideos()));
        populateAlbums();
    }

    // show or hide the search box
    @SuppressLint("WrongConstant")
    protected void toggleSearch(boolean reset) {

        // Either way, the title and the search box swap visibility and so do the two search icons,
        // so only one of each pair is shown.
        if (reset) {
            // hide search box and show back button
            ((BaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((BaseActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            searchBox.setText("");
            titleLabel.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            searchOpenIcon.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBox.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        } else {
            // show search box only
            ((BaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((BaseActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

            searchIcon.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            // Focus is requested before showSoftInput because the keyboard is shown for the
            // focused view.
            searchBox.requestFocus();
            titleLabel.setVisibility(View.GONE);
            searchOpenIcon.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns true, with this fragment attached as listener to a new VideoLoader, below Android
     * 6.0, and from 6.0 only when both WRITE_EXTERNAL_STORAGE and CAMERA are granted. Otherwise it
     * requests the missing permissions and returns false without creating a loader. Each call that
     * returns true creates another loader.
     */
    public boolean ensurePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            videoLoader = new VideoLoader(getActivity(), 3);
        } else if (ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissions();
            return false;
        } else {
            videoLoader = new VideoLoader(getActivity(), 3);
        }
        videoLoader.setListener(this);
        return true;
    }
}
