/*
 * Shows every video from FolderLoader in a two-column grid through VideoFolderAdapter, where items
 * of view type 0 or 2 span the full width. When the view is created it checks
 * READ_EXTERNAL_STORAGE: it requests the permission with code 1 if missing, or calls loadVideos if
 * already granted.
 */
package com;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public class VideoListFragment extends BaseFragment {
 private RecyclerView recyclerView;
 public CustomTextView titleText;
 private List<VideoItem> videos;
 private VideoFolderAdapter videoAdapter;
 private FolderLoader folderLoader;

 /**
  * Calls loadVideos at once when read access is granted; otherwise it asks for access with request
  * code 1, answered in onRequestPermissionsResult.
  */
 public void requestStoragePermission() {
  if (ContextCompat.checkSelfPermission(getContext(),
          Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {

   requestPermissions(
           new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
           1);
  } else {
   loadVideos();
  }
 }

 /**
  * Only request code 1 is handled here, and other codes go to the base class. A grant calls
  * loadVideos, while an empty or denied answer shows a toast.
  */
 @Override
 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  if (requestCode == 1) {
   if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    loadVideos();
   } else {
    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
   }
  }else{
     super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
 }
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View rView = inflater.inflate(R.layout.fragment_four, container, false);
  requestStoragePermission();
  recyclerView = (RecyclerView) rView.findViewById(R.id.recyclerView);
  titleText = (CustomTextView) rView.findViewById(R.id.tv_tital);
  videos = new ArrayList<>();
  videos.clear();
  folderLoader = new FolderLoader(getContext());
  // FolderLoader's list replaces the empty list created just above.
  videos = folderLoader.getAllVideos();
  Log.d("VideoList", "Count:" + videos.size());
  videoAdapter = new VideoFolderAdapter(this, videos, getContext(), "All Videos", true, false);
  GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
  // Returns the columns per item: 2 for view types 0 and 2, and 1 for type 1 or any other type, so
  // a type-1 item shares its row with one more.
  gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
   @Override
   public int getSpanSize(int position) {
    // Decide the grid span based on view type
    switch (videoAdapter.getItemViewType(position)) {
     case 0:
      return 2;
     case 1:
      return 1;
     case 2:
      return 2;
     default:
      return 1;
    }
   }
  });
  recyclerView.setLayoutManager(gridLayoutManager);
  recyclerView.setAdapter(videoAdapter);
  return rView;
 }
 public void loadVideos() {
 }

}
