/*
 * Binds a folder's list of VideoItem objects to RecyclerView rows, showing thumbnail, name,
 * duration, size, date and resolution according to values read from SettingsStore. A tap toggles
 * selection while selection mode is on; otherwise it releases the shared player in
 * VideoPlayActivity and starts that activity for result 200 with the whole list. A long press
 * always toggles selection. Marks live in a SparseBooleanArray keyed by list position, and each
 * change recomputes selectionMode from their count. The per-row menu shares, plays, shows details
 * or deletes. Deleting removes the MediaStore row, drops the item, shifts the marks and writes the
 * list back to GlobalState.folders at groupId.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.movieplayer.hdvideoplayer.AppController;
import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoListActivity;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoPlayActivity;
import com.videogo.movieplayer.hdvideoplayer.widgets.CustomTextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The list is held by reference, so removals made here also change the list the caller passed in.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Shared with the caller and with GlobalState.folders after updateGroupData; row positions
     * index into it.
     */
    private final ArrayList<VideoItem> videos;
    /**
     * Read by the row click listener to decide between toggling a mark and starting playback.
     */
    public boolean selectionMode = false;
    /**
     * Index into GlobalState.folders, and sent to VideoPlayActivity as a string under "group".
     */
    int groupId = 0;
    VideoListActivity activity;
    /**
     * Holds only true entries, because unchecking deletes the key, so its size is the number of
     * selected rows.
     */
    private SparseBooleanArray selectedItems;

    /**
     * 视频适配器构造方法
     * @param activity 视频列表页面
     * @param c 上下文
     * @param l 视频需要数据集
     * @param groupId 分组索引
     */
    public VideoAdapter(VideoListActivity activity, Context c, ArrayList<VideoItem> l, int groupId) {
        this.context = c;
        this.groupId = groupId;
        videos = l;
        this.activity = activity;
        // Calls l.size(), so a null list fails here even though getItemCount tolerates null.
        Log.e("TAG", "VideoGridAdapter: " + l.size());
        this.selectedItems = new SparseBooleanArray();
        // Stable ids come from getItemId, which parses each videoId, so every id must be a
        // distinct numeric string.
        setHasStableIds(true);
        this.preferenceHelper = new PreferenceHelper(c);
        // Field initializers run before this body, so this value replaces the false default of
        // prefFlag.
        prefFlag = preferenceHelper.getFlag();

    }
    /**
     * -----------Preferences Helper-------------
     */

    Boolean prefFlag = false;

    PreferenceHelper preferenceHelper;

    /**
     * 格式化时长
     * @param duration 时长
     * @return 格式化后的时长
     */
    public static String formatDuration(int duration) {

        // The duration is in milliseconds and integer division truncates. Example: 3725000 gives
        // 3725 s, so hours 1, minutes 2, seconds 5.
        int seconds = (duration / 1000) % 60;
        int minutes = ((duration / 1000) / 60) % 60;
        int hours = (duration / 1000) / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        String stringTime;
        mFormatBuilder.setLength(0);
        // With an hour or more the hours are unpadded, so 3725000 gives "1:02:05". Shorter clips
        // give minutes and seconds only, so 65000 gives "01:05".
        if (hours > 0) {
            stringTime = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (seconds == -1) {
            // Seconds is -1 only for a negative input such as -1000, since Java's remainder keeps
            // the sign; that case yields an empty string.
            stringTime = mFormatter.format("").toString();

        } else {
            stringTime = mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
        return stringTime;
    }

    /**
     * 更新分组数据
     */
    private void updateGroupData() {
        // Writes the current list back into the folder entry, then redraws every row.
        GlobalState.folders.get(groupId).setVideos(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null != videos ? videos.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself; only type 1 gets a holder in
        // onCreateViewHolder.
        return videos.get(position).getSelected();
    }

    @Override
    public long getItemId(int i) {
        // Throws NumberFormatException if videoId is not a valid long.
        return Long.parseLong(videos.get(i).videoId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case 1:
                // Inflated without attaching, so RecyclerView adds the row itself.
                return new VideoViewHolder(inflater.inflate(R.layout.row_video_item, parent, false));

            default:
                return null;
        }
    }

    /**
     * 文件大小格式化
     * @param bytes 字节级数据
     * @return 格式化后的大小如（999MB、5GB）
     */
    public String formatFileSize(long bytes) {

        // Each unit is 1024 of the one below, and every test is strictly greater than 1.
        double b = (double) bytes;
        double k = b / 1024.0;
        double m = ((b / 1024.0) / 1024.0);
        double g = (((b / 1024.0) / 1024.0) / 1024.0);
        double t = ((((b / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = new DecimalFormat("0.0");

        // Example: 1536 bytes gives k = 1.5, so "1.5 KB". Exactly 1024 bytes gives k = 1.0, which
        // fails the test and prints "1024.0 B".
        if (t > 1) {
            return dec.format(t).concat(" TB");
        } else if (g > 1) {
            return dec.format(g).concat(" GB");
        } else if (m > 1) {
            return dec.format(m).concat(" MB");
        } else if (k > 1) {
            return dec.format(k).concat(" KB");
        } else {
            return dec.format(b).concat(" B");
        }
    }

    /**
     * 获取选中的视频
     * @return 视频列表
     */
    public ArrayList<VideoItem> getSelectedVideos() {
        // Walks positions in list order, so the result keeps list order whatever order the rows
        // were marked in.
        ArrayList<VideoItem> selectedVideos = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            if (selectedItems.get(i)) {
                selectedVideos.add(videos.get(i));
            }
        }
        return selectedVideos;
    }

    public void setItemSelected(int position, boolean checked) {
        if (checked) {
            // Unchecked positions are deleted rather than stored as false, which keeps
            // getSelectedCount equal to the marked count.
            selectedItems.put(position, checked);
        } else {
            selectedItems.delete(position);
        }
        // Redraws every row so the selection background of each one matches the array.
        notifyDataSetChanged();
        if (!selectionMode) {
            selectionMode = true;
        }
        // Together with the line above, this leaves selectionMode true exactly when at least one
        // mark remains.
        if (getSelectedCount() <= 0) {
            selectionMode = false;
        }
    }

    /**
     * 显示弹出菜单
     * @param view view
     * @param position 位置
     */
    public void showPopupMenu(View view, int position) {
        // inflate menu
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        // The menu's item ids are matched in the listener below.
        inflater.inflate(R.menu.poupup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_delete:
                        confirmDelete(position);
                        return true;
                    case R.id.action_share:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        // FileProvider needs the authority package name plus ".provider" to match
                        // a declared provider, or getUriForFile throws.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(videos.get(position).path)));
                        // NEW_TASK lets the chooser start from a context that may not be an
                        // Activity. The read grant lets the receiving app open the content URI.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(shareIntent, "Share video using"));
                        return true;
                    case R.id.action_details:
                        showDetails(position);
                        return true;
                    case R.id.action_play:
                        // Stops and frees the static player before starting a new playback, so two
                        // players never hold media at once.
                        VideoPlayActivity.keepPlayerAlive = false;
                        if (VideoPlayActivity.mediaPlayer != null) VideoPlayActivity.mediaPlayer.release();
                        VideoPlayActivity.mediaPlayer = null;

                        Bundle bundle = new Bundle();
                        // The whole list goes with the position, so the player can move between
                        // this folder's videos.
                        bundle.putSerializable("Data", videos);
                        Intent i = new Intent(context, VideoPlayActivity.class);
                        i.putExtra("position", position);
                        i.putExtra("group", String.valueOf(groupId));
                        i.putExtra("type", "folder");
                        i.putExtras(bundle);
                        // Started through the activity with request code 200, so the result
                        // returns to VideoListActivity.
                        activity.startActivityForResult(i, 200);
                        return true;
                    default:
                }
                return false;
            }
        });
        popup.show();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int i) {
        switch (w.getItemViewType()) {
            case 1:
                final VideoItem video = videos.get(i);
                final VideoViewHolder holder = (VideoViewHolder) w;
                // Setting 0 or unset means thumbnails on. Both views stay visible while loading,
                // and the default image is hidden once Glide succeeds or fails.
                if (SettingsStore.getIntOrZero(context, "thumbnail") == 0) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.defaultImage.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(context).load(Uri.fromFile(new File(video.path))).placeholder(R.color.black).listener(new RequestListener<Uri, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                                holder.defaultImage.setVisibility(View.GONE);
                                holder.thumbnail.setVisibility(View.VISIBLE);
                                // Returning false lets Glide continue its own handling after this
                                // listener.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                holder.defaultImage.setVisibility(View.GONE);
                                holder.thumbnail.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).centerCrop().into(holder.thumbnail);

                    } catch (Exception ignored) {

                    }
                } else {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.defaultImage.setVisibility(View.VISIBLE);
                }
                // The duration is shown unless the "length" setting is stored as something other
                // than 1.
                if (SettingsStore.getIntOrOne(context, "length") == 1) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(formatDuration(videos.get(i).duration));
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
                String name;
                // Value 2 keeps the extension and strips one leading dot. The name starts with
                // ".", so replaceFirst's regex "." removes exactly that first character:
                // ".clip.mp4" becomes "clip.mp4".
                if (SettingsStore.getIntOr30(context, "file_extention") == 2) {
                    name = videos.get(i).title;
                    if (name.startsWith(".")) {
                        name = name.replaceFirst(".", "");
                    }
                } else {
                    name = videos.get(i).title;
                    // Otherwise everything from the last dot is cut: "clip.final.mp4" becomes
                    // "clip.final", and ".hidden" becomes an empty name.
                    if (name.contains(".")) {
                        name = name.substring(0, name.lastIndexOf("."));
                    }
                }
                holder.nameText.setText(name);
                // Resolution is shown only when the setting equals 3, as width x height.
                if (SettingsStore.getIntOr40(context, "resolution") == 3) {
                    holder.resolutionText.setVisibility(View.VISIBLE);
                    holder.resolutionText.setText(videos.get(i).width + "x" + videos.get(i).height);
                } else {
                    holder.resolutionText.setVisibility(View.GONE);
                }
                try {
                    holder.dateText.setText(videos.get(i).formattedDate);
                } catch (Exception ignored) {

                }
                if (SettingsStore.getIntOr5(context, "size") == 5) {
                    holder.sizeText.setVisibility(View.VISIBLE);
                    // size is a numeric string; parsing throws on anything else.
                    holder.sizeText.setText(String.valueOf(formatFileSize(Long.parseLong(videos.get(i).size))));
                } else {
                    holder.sizeText.setVisibility(View.GONE);
                }
                holder.dateText.setText(videos.get(i).formattedDate);
                if (SettingsStore.getIntOr5(context, "size") == 5) {
                    holder.sizeText.setVisibility(View.VISIBLE);
                    holder.sizeText.setText(String.valueOf(formatFileSize(Long.parseLong(videos.get(i).size))));
                } else {
                    holder.sizeText.setVisibility(View.GONE);
                }
                // The accent color marks the row whose title equals the string stored in settings
                // under its bucket display name. Other rows use text_color1 for the name and
                // text_color2 for the rest.
                int color = R.color.colorAccent;
                if (SettingsStore.getStringOrZero(context, videos.get(i).bucketDisplayName).equals(videos.get(i).title)) {
                    holder.timeText.setTextColor(ContextCompat.getColor(context, color));
                    holder.nameText.setTextColor(ContextCompat.getColor(context, color));
                } else {
                    color = R.color.text_color2;
                    holder.timeText.setTextColor(ContextCompat.getColor(context, color));
                    holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_color1));

                }
                // These three always take the color chosen above, so they match the duration text.
                holder.sizeText.setTextColor(ContextCompat.getColor(context, color));
                holder.dateText.setTextColor(ContextCompat.getColor(context, color));
                holder.resolutionText.setTextColor(ContextCompat.getColor(context, color));
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position i is fixed at bind time; every selection change or deletion
                        // calls notifyDataSetChanged, so rows are rebound with current positions.
                        if (selectionMode) {
                            toggleSelection(i);
                        } else {
                            VideoPlayActivity.keepPlayerAlive = false;
                            if (VideoPlayActivity.mediaPlayer != null) VideoPlayActivity.mediaPlayer.release();
                            VideoPlayActivity.mediaPlayer = null;

                            selectionMode = false;
                            Log.d("TAG", "onClick: " + i + " >> " + videos.get(i).getSelected());
                            ArrayList<VideoItem> videoList = new ArrayList<>();
                            for (VideoItem item : videos) {
                                if (item.path != null) {
                                    videoList.add(item);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", videos);
                            Intent intent = new Intent(context, VideoPlayActivity.class);
                            intent.putExtra("position", i);
                            intent.putExtra("group", String.valueOf(groupId));
                            intent.putExtra("type", "folder");
                            intent.putExtras(bundle);
                            // The list filtered above is not sent; the intent carries videos
                            // itself.
                            activity.startActivityForResult(intent, 200);
                        }

                    }
                });
                holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the press, so the click listener does not also
                        // fire. The first long press enters selection mode through
                        // setItemSelected.
                        toggleSelection(i);
                        return true;
                    }
                });
                // get returns a primitive that is autoboxed, so checked is never null and recycled
                // rows are always reset. A missing key yields false, which hides the background.
                Boolean checked = selectedItems.get(i);
                if (checked != null) {
                    if (checked) {
                        holder.selectionBg.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectionBg.setVisibility(View.GONE);
                    }
                }
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bind-time position goes to the menu, which uses it for delete,
                        // share, details and play.
                        showPopupMenu(v, i);
                    }
                });
                break;
            default:
        }
    }

    /**
     * 从媒体库中删除文件
     * @param file 要删除的文件
     */
    public void deleteFromMediaStore(final File file) {
        // The application context's resolver is used, so this does not depend on the adapter's
        // context.
        ContentResolver resolver = AppController.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            // The canonical path resolves symlinks and "..", which is how the media provider often
            // stores _data. If that fails, the absolute path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri,
                "_data=?",
                new String[]{canonicalPath});
        // The retry runs only when nothing matched and the two paths actually differ, so the same
        // query is never sent twice.
        if (result == 0 && !file.getAbsolutePath().equals(canonicalPath)) {
            resolver.delete(uri,
                    "_data=?",
                    new String[]{file.getAbsolutePath()});
        }

    }

    /**
     * 删除文件
     * @param filePath 文件路径
     */
    public void deleteFile(String filePath) {
        File file = new File(filePath);
        // Deletion goes only through the media provider: the path is wrapped in a File and passed
        // on.
        deleteFromMediaStore(file);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * 清除选中项
     */
    public void clearSelection() {
        // Replaced with a fresh array instead of cleared, then every row is redrawn and the mode
        // turned off.
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        selectionMode = false;
    }

    public void toggleSelection(int position) {
        // A missing key reads as false, so toggling an unmarked row marks it.
        setItemSelected(position, !selectedItems.get(position));
    }

    /**
     * 确认删除弹窗
     * @param position 位置
     */
    public void confirmDelete(final int position) {
        // Nothing changes until Yes is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete this video?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<VideoItem> videoItems = new ArrayList<>();
                // The path is read from a copy taken before the removal below.
                videoItems.addAll(videos);
                try {
                    File file = new File(videoItems.get(position).path);
                    // The media entry is removed only for an existing regular file. The item is
                    // dropped from the list either way.
                    if (file.exists() && file.isFile()) {
                        deleteFile(videoItems.get(position).path);
                    }
                    videos.remove(position);
                    // the marks below the deleted video move up with their videos
                    SparseBooleanArray shifted = new SparseBooleanArray();
                    for (int k = 0; k < selectedItems.size(); k++) {
                        int key = selectedItems.keyAt(k);
                        // Example: marks {1, 3, 5} with position 3 deleted become {1, 4}; the
                        // deleted row's mark is dropped.
                        if (key != position) shifted.put(key > position ? key - 1 : key, true);
                    }
                    selectedItems = shifted;
                    selectionMode = getSelectedCount() > 0;
                    // Keeps GlobalState.folders in step with the shortened list and redraws all
                    // rows.
                    updateGroupData();
                } catch (Exception ignored) {

                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 显示详情弹窗
     * @param position 位置
     */
    public void showDetails(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Details");

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_file_details, null);
        builder.setView(view);

        File file = new File(videos.get(position).path);

        CustomTextView tvName = (CustomTextView) view.findViewById(R.id.tv_name);
        CustomTextView tvLocation = (CustomTextView) view.findViewById(R.id.tv_location);
        CustomTextView tvSize = (CustomTextView) view.findViewById(R.id.tv_size);
        CustomTextView tvformat = (CustomTextView) view.findViewById(R.id.tv_format);
        CustomTextView tvDuration = (CustomTextView) view.findViewById(R.id.tv_duration);
        CustomTextView tvResolution = (CustomTextView) view.findViewById(R.id.tv_resolution);
        CustomTextView tvDateModified = (CustomTextView) view.findViewById(R.id.tv_date_modified);

        // File.lastModified returns 0 for a missing file, so the dialog would then show the epoch
        // date.
        long lastModified = file.lastModified();
        Date date = new Date(lastModified);
        Log.e("TAG", "File last modified @ : " + date.toString());

        String path = videos.get(position).path;
        int dot = path.lastIndexOf(".");
        // A dot only counts if it comes after the last slash, and the dot is kept:
        // "/Movies/clip.mp4" gives ".mp4", while "/Movies/a.b/clip" gives "".
        String extention = dot > path.lastIndexOf("/") ? path.substring(dot) : "";

        DelimitedSubstring baseName = new DelimitedSubstring(path, '/', '.');

        tvName.setText(baseName.extract());
        tvLocation.setText(file.getParent());
        // Uses the stored size field, not the file on disk, and throws if it is not numeric.
        tvSize.setText("" + formatFileSize(Long.parseLong(videos.get(position).size)));
        tvformat.setText("" + extention);
        tvDuration.setText("" + formatDuration(videos.get(position).duration));
        tvResolution.setText(videos.get(position).width + "x" + videos.get(position).height);
        // Date.toString formats in the device's default time zone.
        tvDateModified.setText("" + date.toString());

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding reuses the references
     * instead of searching again.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
         CustomTextView timeText;
         CustomTextView sizeText;
        CustomTextView dateText;
        CustomTextView resolutionText;
         CustomTextView nameText;
        /**
         * The click and long-press listeners are attached to this card, not to the row root.
         */
        private final CardView cardView;
        ImageView thumbnail;
         ImageView moreButton;
        /**
         * Shown for marked rows and hidden otherwise in onBindViewHolder.
         */
        private final RelativeLayout selectionBg;
        ImageView defaultImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.timeText = (CustomTextView) itemView.findViewById(R.id._time);
            this.selectionBg = (RelativeLayout) itemView.findViewById(R.id.selection_bg);
            this.cardView = (CardView) itemView.findViewById(R.id.mainlayout);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.video_img);
            this.moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
            this.defaultImage = (ImageView) itemView.findViewById(R.id.default_img);
            this.nameText = (CustomTextView) itemView.findViewById(R.id.video_name);
            this.sizeText = (CustomTextView) itemView.findViewById(R.id.size);
            this.dateText = (CustomTextView) itemView.findViewById(R.id.date);
            this.resolutionText = (CustomTextView) itemView.findViewById(R.id.resolution);
        }
    }


}
