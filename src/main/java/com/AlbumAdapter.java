/*
 * Shows each video folder as a list row with its name, video count and a highlight for the folder
 * last played, and turns taps into actions on that folder. A row tap or the popup's open item puts
 * the folder's videos, position and bucket id into extras and starts VideoListActivity. The
 * popup's other items show a size summary, or remove the MediaStore entries of the folder's videos
 * after a confirmation. When the adapter is built by AlbumListFragment.populateAlbums, its list is
 * GlobalState.folders itself, so removing from GlobalState.folders in confirmDelete changes the
 * rows shown here.
 */
package com;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.videogo.movieplayer.hdvideoplayer.AppController;
import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoListActivity;
import com.videogo.movieplayer.hdvideoplayer.widgets.CustomTextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Rows are read from this list by index, and click handlers later use the position captured at
     * bind time to index into it.
     */
    ArrayList<Folder> albums = new ArrayList<>();
    public boolean inSelectionMode = false;
    /**
     * Index of the album whose count is reset to 0 whenever a row is opened.
     */
    int currentAlbumIndex = 0;
    AlbumListFragment ownerFragment;
    /**
     * Row selection flags keyed by adapter position; a position with no entry reads as false.
     */
    private SparseBooleanArray selectedItems;

    public AlbumAdapter(AlbumListFragment ownerFragment, Context context, ArrayList<Folder> albums) {
        this.albums = albums;
        this.context = context;
        this.ownerFragment = ownerFragment;
        selectedItems = new SparseBooleanArray();
    }
    /**
     * Formats a byte count in the largest 1024-based unit that leaves a value of at least 1, with
     * one decimal place and digit grouping. The unit index is the integer part of log base 1024 of
     * the size: for 1536, log10(1536)/log10(1024) is about 1.06, which gives 1, and 1536/1024 =
     * 1.5 prints "1.5 KB". Zero or negative sizes return "0" before the logarithm is taken.
     */
    public static String formatSize(long size) {
        if (size <= 0)
            return "0";

        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AlbumAdapter.AlbumViewHolder albumViewHolder = new AlbumAdapter.AlbumViewHolder(LayoutInflater.from(viewGroup
                .getContext()).inflate(R.layout.row_album_items, null));
        return albumViewHolder;
    }

    /**
     * Shows the per-row menu anchored at the tapped view; position is the adapter index captured
     * when the row was bound.
     */
    public void showPopupMenu(View view, final int position) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenuInflater().inflate(R.menu.poupup_menu_album, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_open:
                        // Same open steps as a row tap: this album's count is set to 1, then the
                        // album at currentAlbumIndex is set to 0, so if position equals
                        // currentAlbumIndex that album ends at 0.
                        albums.get(position).setCount(1);
                        albums.get(currentAlbumIndex).setCount(0);
                        Bundle bundle = new Bundle();
                        // The list screen receives the videos under "FilesList", the position as a
                        // string under "group_pos" and the bucket id under "bucket_id".
                        bundle.putSerializable("FilesList", albums.get(position).getVideos());
                        bundle.putString("group_pos", String.valueOf(position));
                        bundle.putString("bucket_id", albums.get(position).getBucketId());
                        Intent intent = new Intent(context, VideoListActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        return true;
                    case R.id.action_delete:
                        confirmDelete(position);
                        return true;
                    case R.id.action_details:
                        showProperties(position);
                        return true;
                    default:
                        break;
                }
                // Menu ids not listed above are reported as not handled.
                return false;
            }
        });
        popup.show();
    }

    /**
     * Fills one row with the label, the "N Video" count, the text colours for the last-played
     * folder and the selection background, then sets two click handlers that capture this
     * position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlbumAdapter.AlbumViewHolder albumViewHolder = (AlbumAdapter.AlbumViewHolder) holder;

        try {
            // A folder named "0", in any letter case, is labelled "Internal Memory" instead of by
            // its name.
            if (albums.get(position).getName().equalsIgnoreCase("0")){
                albumViewHolder.folderName.setText("Internal Memory");
            }else {
                albumViewHolder.folderName.setText(albums.get(position).getName());
            }

            albumViewHolder.videoCountText.setText(albums.get(position).getVideos().size() + " Video");

            // The accent colour applies only when the stored LAST_PLAYED_POS is "1" and the stored
            // LAST_BUCKET_ID equals this folder's name. Every other case sets the normal colours,
            // so a recycled row does not keep an accent colour from an earlier bind.
            if (SettingsStore.getStringOrZero(context, "LAST_PLAYED_POS").equals("1")) {

                if (SettingsStore.getStringOrZero(context, "LAST_BUCKET_ID").equals(albums.get(position).getName())) {
                    albumViewHolder.folderName.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    albumViewHolder.videoCountText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                } else {
                    albumViewHolder.folderName.setTextColor(ContextCompat.getColor(context, R.color.text_color1));
                    albumViewHolder.videoCountText.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
                }

            } else {
                albumViewHolder.folderName.setTextColor(ContextCompat.getColor(context, R.color.text_color1));
                albumViewHolder.videoCountText.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
            }

        } catch (Exception ignore) {
        }

        // SparseBooleanArray.get returns false for positions never set, so rows with no entry take
        // the unselected colour.
        Boolean isSelected = selectedItems.get(position);
        if (isSelected != null)
            if (isSelected) {
                albumViewHolder.selectionBackground.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                albumViewHolder.selectionBackground.setBackgroundColor(context.getResources().getColor(R.color.row_unselected));
            }

        // Tapping the row leaves selection mode and opens the folder in the same way as the
        // popup's open item.
        albumViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inSelectionMode = false;
                Log.e("TAG", "onClick:-- " + position + " >>> " + currentAlbumIndex);
                albums.get(position).setCount(1);
                albums.get(currentAlbumIndex).setCount(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FilesList", albums.get(position).getVideos());
                bundle.putString("group_pos", String.valueOf(position));
                bundle.putString("bucket_id", albums.get(position).getBucketId());
                Intent intent = new Intent(context, VideoListActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        albumViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v, position);
            }
        });
    }
    /**
     * Removes this file's row from the external MediaStore files table by matching the DATA
     * column; the file on disk is not touched here. It first tries the canonical path, or the
     * absolute path if canonicalisation throws. Only when no row matched and the absolute path
     * differs from it, as through a symbolic link, does it retry with the absolute path.
     */
    public void deleteFileFromMediaStore(File thumbFile) {

        ContentResolver resolver = AppController.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = thumbFile.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = thumbFile.getAbsolutePath();
            //faulty path
        }


        Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = thumbFile.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);

            }
        }
    }

    public void deleteFileByPath(String path) {
        deleteFileFromMediaStore(new File(path));
    }

    /**
     * Opens a dialog with the number of videos and their total size for the folder at position in
     * GlobalState.folders. Each video's size is a decimal string summed with Long.parseLong: for
     * sizes "1048576" and "524288" the total of 1572864 prints as "1.5 MB". A size that is not a
     * number throws before the dialog is built.
     */
    public void showProperties(int position) {
        long totalSize = 0;
        for (int i = 0; i < GlobalState.folders.get(position).getVideos().size(); i++) {
            totalSize += Long.parseLong(GlobalState.folders.get(position).getVideos().get(i).size);
        }
        int contain = GlobalState.folders.get(position).getVideos().size();

        // The custom view is set before build so that findViewById below can find the two text
        // fields inside it.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Properties")

                .customView(R.layout.multiselectitem_detail_dialog, true)
                .positiveText("Ok")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build();

        dialog.getActionButton(DialogAction.POSITIVE);
        TextView txt_contain = (TextView) dialog.findViewById(R.id.contain_name);
        TextView ttl_size = (TextView) dialog.findViewById(R.id.totalsize_name);

        txt_contain.setText(String.valueOf(contain) + " videos");
        ttl_size.setText(formatSize(totalSize));

        dialog.show();
    }
    /**
     * Asks for confirmation. On Yes it removes the MediaStore entry of every video in the folder
     * at position, then drops the folder from GlobalState.folders.
     */
    public void confirmDelete(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(" Delete ");
        builder.setMessage("Are you sure you want to delete this videos folder?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ArrayList<Folder> tempItem = new ArrayList<>();
                tempItem.addAll(GlobalState.folders);
                for (int i = 0; i < tempItem.get(position).getVideos().size(); i++) {
                    try {
                        File file = new File(tempItem.get(position).getVideos().get(i).path);
                        if (file.exists() && file.isFile()) {//if file exists remove its media entry
                            deleteFileByPath(file.getAbsolutePath());

                        } else {
                            // A missing path, or one that is not a regular file, only shows a
                            // toast, and the loop goes on with the next video.
                            Toast.makeText(context, "not exits ", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // An exception for one video is logged and the remaining videos are still
                        // processed.
                        Log.e("TAG", "onClick: errror " + e);
                    }
                }

                // The folder is removed only after every entry has been handled.
                // notifyDataSetChanged rebinds all rows because the positions after this one shift
                // down by one.
                GlobalState.folders.remove(position);
                notifyDataSetChanged();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
    /**
     * Holds the row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootView;
        RelativeLayout selectionBackground;
        CustomTextView folderName;
        CustomTextView videoCountText;
        ImageView moreButton;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            rootView = (FrameLayout) itemView.findViewById(R.id.rootview);
            selectionBackground = (RelativeLayout) itemView.findViewById(R.id.selection_bg);
            folderName = (CustomTextView) itemView.findViewById(R.id.tv_folder_name);
            videoCountText = (CustomTextView) itemView.findViewById(R.id.tv_no_video);
            moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }
}
