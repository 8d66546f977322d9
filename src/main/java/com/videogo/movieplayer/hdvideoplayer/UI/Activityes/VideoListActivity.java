/*
 * Shows one folder's videos in a vertical list, built from the serialized list and the folder
 * position that the launching intent carries, and redraws the rows when an activity it started
 * returns.
 */
package com.videogo.movieplayer.hdvideoplayer.UI.Activityes;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BaseActivity;
import com.VideoAdapter;
import com.VideoItem;
import com.videogo.movieplayer.hdvideoplayer.R;

import java.util.ArrayList;

// The videos of one folder, as AlbumAdapter hands them on (FilesList, group_pos, bucket_id)
public class VideoListActivity extends BaseActivity {
    private VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        Bundle extras = getIntent().getExtras();
        // The cast is unchecked; a missing "FilesList" gives null, and an intent with no extras at
        // all throws here.
        ArrayList<VideoItem> videos = (ArrayList<VideoItem>) extras.getSerializable("FilesList");
        // The position arrives as a string and is parsed, so "3" becomes 3 and a non-numeric value
        // throws NumberFormatException.
        adapter = new VideoAdapter(this, this, videos, Integer.parseInt(extras.getString("group_pos")));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the player stored the last played video: show it
        adapter.notifyDataSetChanged();
    }
}
