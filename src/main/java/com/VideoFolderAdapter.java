/*
 * Shows a list of videos in a RecyclerView, with an optional header row (title, search box and ad
 * slot) and an optional footer row. An adapter position maps to a list index by subtracting one
 * when a header is present, and that offset is removed again before playback, deletion or the
 * details dialog. Tapping a row or choosing play releases VideoPlayActivity's static player and
 * starts it for request code 200 with the whole list. The header holder writes the search widgets
 * into the adapter's own fields, so the header bind and toggleSearch rely on a header holder
 * having been created.
 */
package com;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.movieplayer.hdvideoplayer.AppController;
import com.videogo.movieplayer.hdvideoplayer.Native120Custom;
import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.UI.Activityes.VideoPlayActivity;
import com.videogo.movieplayer.hdvideoplayer.widgets.ClearableAutoCompleteTextView;
import com.videogo.movieplayer.hdvideoplayer.widgets.CustomTextView;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One Bundle instance is handed to every bound video holder, so all rows share the same
     * object.
     */
    Bundle extras = new Bundle();
    Context context;
    /**
     * Assigned by the HeaderViewHolder constructor, not here; it stays null until a header holder
     * has been built.
     */
    protected CustomTextView titleView;
    /**
     * Scratch values overwritten for each row in onBindViewHolder; they only ever hold the last
     * bound row.
     */
    String currentTitle;
    String currentDate;
    String currentSize;
    /**
     * Sent, as a string, as the "group" extra with every playback intent started by this adapter.
     */
    int groupId = 0;
    int currentDuration;
    ClearableAutoCompleteTextView searchBox;
    ImageView searchIcon;
    ImageView closeIcon;
    /**
     * Rebuilt on every header bind; the search item handler reads the selected video from its
     * videos list.
     */
    VideoListAdapter searchAdapter;
    public static Glide imageLoader;
    VideoListFragment ownerFragment;
    private boolean hasFooter;
    private List<VideoItem> videos;
    private boolean hasHeader;
    private String title;

    /**
     * The list reference is kept, not copied, so removals in confirmDelete also change the
     * caller's list.
     */
    public VideoFolderAdapter(VideoListFragment ownerFragment, List<VideoItem> videos, Context context, String title, boolean hasHeader, boolean hasFooter) {
        this.ownerFragment = ownerFragment;
        this.videos = videos;
        this.context = context;
        this.title = title;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    /**
     * Converts milliseconds with integer division, so partial seconds drop. It gives h:mm:ss when
     * at least an hour remains and mm:ss otherwise: 3725000 gives 1:02:05 and 65000 gives 01:05.
     */
    public static String formatDuration(int duration) {
        int seconds = duration / 1000;
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = (seconds / (60 * 60));
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return (h > 0 ? mFormatter.format("%d:%02d:%02d", h, m, s)
                : s != -1 ? mFormatter.format("%02d:%02d", m, s)
                : mFormatter.format("")).toString();
    }

    /**
     * Grows the view from zero to full size around its centre over one second; it runs on every
     * bind, so recycled rows animate again when they scroll back in.
     */
    private void animateView(View viewToAnimate) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        viewToAnimate.startAnimation(anim);
    }

    private boolean isHeader(int i) {
        return i == 0;
    }

    /**
     * Redraws every row after a removal, which also rebinds the positions captured by the click
     * listeners.
     */
    private void refreshList ()
    {
        notifyDataSetChanged();
    }

    /**
     * True only for the last adapter position: with n videos and a header, the footer sits at
     * position n + 1.
     */
    private boolean isFooter(int i) {
        return i == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot each for the header and the footer, so 3 videos with both enabled give a
        // count of 5.
        int count = this.videos.size();
        if (hasHeader)
            count++;
        if (hasFooter)
            count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are 0 for the header, 2 for the footer and 1 for a video. The flags are
        // checked first, so position 0 or the last position is an ordinary video when that row is
        // disabled.
        if (hasHeader && isHeader(position)) {
            return 0;
        }

        if (hasFooter && isFooter(position)) {
            return 2;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false));
        } else if (viewType == 2) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false));
        } else {
            // The holder is also stored as the view's tag, so it can be recovered from the row
            // view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_item, parent, false);
            VideoViewHolder holder = new VideoViewHolder(view);
            view.setTag(holder);
            return holder;
        }

    }

    /**
     * Maps an adapter position to a list index; with a header, position 3 reads index 2. It must
     * not be called for header or footer positions.
     */
    protected VideoItem getItem(int position) {
        if (hasHeader) {
            return this.videos.get(position - 1);
        } else {
            return this.videos.get(position);
        }
    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is strictly above 1,
     * printed with one decimal. 1536 bytes gives 1.5 KB, but exactly 1024 bytes is not above 1 KB
     * and prints 1024.0 B.
     */
    public String formatFileSize(long fSize) {

        double kiloByte = fSize / 1024.0;
        double megaByte = kiloByte / 1024.0;
        double gigaByte = megaByte / 1024.0;
        double teraByte = gigaByte / 1024.0;

        DecimalFormat df = new DecimalFormat("0.0");

        String text = "";
        if (teraByte > 1) {
            text = df.format(teraByte) + " TB";
        } else if (gigaByte > 1) {
            text = df.format(gigaByte) + " GB";
        } else if (megaByte > 1) {
            text = df.format(megaByte) + " MB";
        } else if (kiloByte > 1) {
            text = df.format(kiloByte) + " KB";
        } else {
            text = df.format(fSize) + " B";
        }
        return text;
    }

    // display popup menu
    public void showPopupMenu(View view, final int position) {

        // The menu is anchored to the tapped view. position is an adapter position: each action
        // removes the header offset itself, except share, which goes through getItem.
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_play: {
                        // Clears the keep-alive flag and frees any player left from earlier
                        // playback before the activity starts a new one.
                        VideoPlayActivity.keepPlayerAlive = false;
                        if (VideoPlayActivity.mediaPlayer != null) VideoPlayActivity.mediaPlayer.release();
                        VideoPlayActivity.mediaPlayer = null;


                        List<VideoItem> videoList = new ArrayList<>();
                        for (VideoItem video : videos) {
                            if (video.path != null) videoList.add(video);
                        }

                        Bundle bundle = new Bundle();
                        // The whole list is sent under "Data" and the header-adjusted index as
                        // "position", so the player gets the same order as the rows.
                        bundle.putSerializable("Data", (Serializable) videos);
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("position", (position - (hasHeader ? 1 : 0)));
                        intent.putExtra("group", String.valueOf(groupId));
                        intent.putExtra("type", "folder");
                        intent.putExtras(bundle);
                        // Started through the owning fragment, so the result for request code 200
                        // is delivered to that fragment.
                        ownerFragment.startActivityForResult(intent, 200);
                        break;
                    }

                    case R.id.action_share: {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        // The file is exposed through a FileProvider with the authority
                        // "<package>.provider", and the read-permission flag lets the receiving
                        // app open that content URI.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(getItem(position).path)));
                        // NEW_TASK allows the chooser to start even when the context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(intent, "Share video using"));
                        break;
                    }

                    case R.id.action_delete: {
                        confirmDelete(position - (hasHeader ? 1 : 0));
                        break;
                    }

                    case R.id.action_details: {
                        showDetails(position - (hasHeader ? 1 : 0));
                        break;
                    }

                    // Returning false for unknown ids leaves the click unhandled by this listener.
                    default:

                        return false;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvholder, final int position) {

        if (rvholder instanceof HeaderViewHolder) {

            HeaderViewHolder holder = (HeaderViewHolder) rvholder;
            holder.titleText.setText(title);
            // Any failure while setting the shared title view is logged and ignored, so the search
            // box still gets its adapter.
            try {
                titleView.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Search suggestions come from AlbumListFragment's shared play queue, read again each
            // time the header is rebound.
            searchAdapter = new VideoListAdapter(this.context, AlbumListFragment.playQueue);
            searchBox.setAdapter(searchAdapter);
            return;
        }
        if (rvholder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) rvholder;
            // The footer only needs the context; nothing else is bound to it.
            holder.context = this.context;
        } else {

            final VideoItem track = getItem(position);

            currentTitle = track.title;
            currentDuration = track.duration;
            currentDate = track.formattedDate;
            // size is expected to be a decimal byte count string, because Long.parseLong below
            // throws on anything else.
            currentSize = track.size;

            // Titles longer than 25 characters are cut to their first 25 plus "..", so a
            // 30-character title shows as 27 characters.
            if (currentTitle.length() > 25) {
                ((VideoViewHolder) rvholder).nameView.setText(currentTitle.substring(0, 25).concat(".."));
            } else {
                ((VideoViewHolder) rvholder).nameView.setText(currentTitle);
            }

            ((VideoViewHolder) rvholder).durationView.setText("" + formatDuration(currentDuration));
            ((VideoViewHolder) rvholder).dateView.setText("" + currentDate);
            ((VideoViewHolder) rvholder).sizeView.setText("" + formatFileSize(Long.parseLong(currentSize)));
            ((VideoViewHolder) rvholder).thumbView.setImageResource(R.color.cardview_dark_background);
            ((VideoViewHolder) rvholder).videoPath = track.path;
            ((VideoViewHolder) rvholder).context = context;
            ((VideoViewHolder) rvholder).extras = extras;
            // Glide loads the thumbnail from the file path, centre-cropped, showing the dark card
            // colour until it arrives. The setImageResource call just above clears any image left
            // from a recycled row.
            Glide.with(context).load(track.path).centerCrop().placeholder(R.color.cardview_dark_background).crossFade().into(((VideoViewHolder) rvholder).thumbView);
            animateView(((VideoViewHolder) rvholder).thumbView);

            ((VideoViewHolder) rvholder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same launch as the popup menu's play action: the old player is released, the
                    // full list is sent, and the header offset is removed from the position
                    // captured at bind time.
                    VideoPlayActivity.keepPlayerAlive = false;
                    if (VideoPlayActivity.mediaPlayer != null) VideoPlayActivity.mediaPlayer.release();
                    VideoPlayActivity.mediaPlayer = null;

                    List<VideoItem> videoList = new ArrayList<>();
                    for (VideoItem video : videos) {
                        if (video.path != null) videoList.add(video);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Data", (Serializable) videos);
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("position", (position - (hasHeader ? 1 : 0)));
                    intent.putExtra("group", String.valueOf(groupId));
                    intent.putExtra("type", "folder");
                    intent.putExtras(bundle);
                    ownerFragment.startActivityForResult(intent, 200);
                }
            });

            ((VideoViewHolder) rvholder).moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position captured at bind time.
                    showPopupMenu(v, position);
                }
            });

        }

    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Removes the MediaStore row whose DATA column equals the file's canonical path from the
     * external files table. If canonical resolution throws, the absolute path is used instead.
     */
    public void deleteFromMediaStore(File file) {
        // Uses the application context's resolver, so this does not depend on the adapter's
        // context.
        ContentResolver mContentResolver = AppController.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        final int result = mContentResolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{canonicalPath});

        // result is the number of rows deleted. Zero leads to a second attempt with the absolute
        // path, but only when it differs from the canonical one, for example when the path runs
        // through a symbolic link.
        if (result == 0) {

            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                mContentResolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Wraps the path in a File and applies the same canonical-then-absolute matching.
     */
    public void deleteFromMediaStore(String path) {
        File file = new File(path);
        deleteFromMediaStore(file);
    }

    /**
     * position is already a list index, with the header removed. The work happens later, in the
     * Yes handler, after the user confirms.
     */
    public void confirmDelete(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete this video?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Lookups use a copy of the list, while the removal below goes to the original
                // list.
                ArrayList<VideoItem> videoItems = new ArrayList<>();
                videoItems.addAll(videos);
                // Any exception, such as an index out of range or a null path, is swallowed
                // silently, so the steps after the failing one do not run.
                try {

                    File file = new File(videoItems.get(position).path);
                    // The MediaStore entry is only touched when the path names an existing regular
                    // file; the row is removed from the list either way.
                    if (file.exists() && file.isFile()) {
                        deleteFromMediaStore(videoItems.get(position).path);
                    }
                    videos.remove(position);
                    refreshList();
                } catch (Exception e) {
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                return;
            }
        });
        builder.create().show();
    }

    /**
     * reset true clears the text, shows the title again and hides the keyboard; false hides the
     * title, opens and focuses the box and asks for the keyboard. Both branches use the header
     * widgets stored in the adapter's fields.
     */
    protected void toggleSearch(boolean reset) {
        if (reset) {
            searchBox.setText("");
            titleView.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        } else {

            searchIcon.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            searchBox.requestFocus();
            titleView.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * position is a list index without the header. Most values come from the VideoItem; the
     * location and the modified date come from the File.
     */
    public void showDetails(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Details");
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_file_details,
                null);
        builder.setView(layout);

        File file = new File(videos.get(position).path);
        CustomTextView mName = (CustomTextView) layout.findViewById(R.id.tv_name);
        CustomTextView mLocation = (CustomTextView) layout.findViewById(R.id.tv_location);
        CustomTextView mSize = (CustomTextView) layout.findViewById(R.id.tv_size);
        CustomTextView mFormat = (CustomTextView) layout.findViewById(R.id.tv_format);
        CustomTextView mDuration = (CustomTextView) layout.findViewById(R.id.tv_duration);
        CustomTextView mResolution = (CustomTextView) layout.findViewById(R.id.tv_resolution);
        CustomTextView mDateModified = (CustomTextView) layout.findViewById(R.id.tv_date_modified);
        // File.lastModified returns 0 for a missing file, so the date then shows the epoch.
        Date lastModDate = new Date(file.lastModified());
        Log.e("TAG", "File last modified @ : " + lastModDate.toString());

        String videoPath = videos.get(position).path;
        // The extension is taken only if the last dot comes after the last slash: /sdcard/clip.mp4
        // gives .mp4, while /my.dir/clip gives an empty string.
        int dot = videoPath.lastIndexOf(".");
        String extension = dot > videoPath.lastIndexOf("/") ? videoPath.substring(dot) : "";

        // The name text comes from DelimitedSubstring over the full path, with '/' and '.' as
        // delimiters.
        DelimitedSubstring baseName = new DelimitedSubstring(videoPath, '/', '.');
        mName.setText(baseName.extract());
        mLocation.setText(file.getParent());
        mSize.setText("" + formatFileSize(Long.parseLong(videos.get(position).size)));
        mFormat.setText("" + extension);
        mDuration.setText("" + formatDuration(videos.get(position).duration));
        // Prints the resolution as width, then "x", then height, for example 1920x1080.
        mResolution.setText("" + videos.get(position).width + "x" + videos.get(position).height);
        mDateModified.setText("" + lastModDate.toString());

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                return;
            }
        });
        builder.create().show();
    }

    /**
     * Footer holder; its context is filled in by onBindViewHolder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        protected CustomTextView titleView;
        protected Context context;

        public FooterViewHolder(View view) {
            super(view);
            this.titleView = (CustomTextView) view.findViewById(R.id.gallery_title);
        }
    }

    /**
     * Besides its own title text, the constructor stores the title view, search and close icons
     * and the search box in the adapter's fields. The most recently created header holder is
     * therefore the one that toggleSearch and the header bind act on.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        protected CustomTextView titleText;


        public HeaderViewHolder(final View itemView) {
            super(itemView);
            titleText = (CustomTextView) itemView.findViewById(R.id.gallery_title);
            titleView = (CustomTextView) itemView.findViewById(R.id.tv_tital);
            searchIcon = (ImageView) itemView.findViewById(R.id.search_icon);
            closeIcon = (ImageView) itemView.findViewById(R.id.search_iconi);

            searchBox = (ClearableAutoCompleteTextView) itemView.findViewById(R.id.search_box);
            // The search box stays hidden until the search icon is tapped.
            searchBox.setVisibility(View.GONE);

            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // launch search box
                    toggleSearch(false);
                }
            });

            searchBox.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on the search box closes search; returning false leaves the
                    // long press unconsumed.
                    toggleSearch(true);
                    return false;
                }
            });

            searchBox.setOnClearListener(new ClearableAutoCompleteTextView.OnClearListener() {
                @Override
                public void onClear() {
                    toggleSearch(true);
                }
            });

            searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int selected, long l) {
                    searchAdapter.getFilter();

                    // selected is an index into the search adapter's videos list.
                    VideoItem newResult = searchAdapter.videos.get(selected);

                    // Rebuilds the shared play queue: the selected video first, then whatever
                    // findDuplicates returns for the search adapter's videos.
                    AlbumListFragment.playQueue.clear();
                    AlbumListFragment.playQueue.add(newResult);
                    AlbumListFragment.playQueue.addAll(AlbumListFragment.findDuplicates(searchAdapter.getVideos()));

                    // The context is cast to an Activity here, so it must be one. The queue is
                    // sent as "data", the index as "pos" and the type as "file", for request code
                    // 200.
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("pos", selected);
                    intent.putExtra("data", AlbumListFragment.playQueue);
                    intent.putExtra("type", "file");
                    ((Activity) context).startActivityForResult(intent, 200);

                    // Sets the shared loading flag, then collapses the search UI, hides the
                    // keyboard and clears the text, matching the steps of toggleSearch(true).
                    GlobalState.loading = true;

                    searchBox.setVisibility(View.GONE);
                    closeIcon.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                    searchBox.setText("");
                }
            });

            // The ad container is shown when the banner reports that it loaded and hidden when it
            // fails.
            Native120Custom ad = (Native120Custom) itemView.findViewById(R.id.fbNativeBanner);
            ad.setLoading(new Native120Custom.LoadListener() {
                @Override
                public void onAdFailed() {
                    itemView.findViewById(R.id.ad_container).setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    itemView.findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Row holder for one video. The path, context and extras are assigned in onBindViewHolder; the
     * constructor only looks up the views.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        protected ImageView thumbView;
        protected TextView nameView;
        protected TextView durationView;
        protected TextView dateView;
        protected TextView sizeView;
        ImageView moreButton;
        CardView cardView;
        protected String videoPath;
        protected Context context;
        protected Bundle extras;

        public VideoViewHolder(final View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.video_name);
            thumbView =  itemView.findViewById(R.id.video_img);
            durationView =(TextView) itemView.findViewById(R.id._time);
            dateView = (TextView) itemView.findViewById(R.id.date);
            sizeView = (TextView) itemView.findViewById(R.id.size);
            moreButton = itemView.findViewById(R.id.iv_more);
            cardView = itemView.findViewById(R.id.mainlayout);
        }
    }
}
