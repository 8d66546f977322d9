/*
 * Adapts a list of video items into rows with a title and an optional file thumbnail, and supports
 * searching by title. All row methods read the list in videos. The lazily made filter saves the
 * first list it sees as originalVideos, matches titles against that saved copy in the background,
 * and then installs the matches as videos before notifying the view.
 */
package com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.movieplayer.hdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class VideoSearchAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * Set once, from videos, when the first filter run begins; later searches always scan this
     * saved copy, not the list currently shown.
     */
    ArrayList<VideoItem> originalVideos;
    LayoutInflater inflater;
    /**
     * A true entry at a position paints that row with the highlight colour; missing entries read
     * as false.
     */
    private SparseBooleanArray highlightedPositions;

    public ArrayList<VideoItem> videos = new ArrayList<>();
    SearchFilter searchFilter;

    /**
     * Returns whichever list is shown now, which after a search is the filter's result list.
     */
    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    @SuppressLint("WrongConstant")
    public VideoSearchAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        // Stores the given list by reference, so the adapter and caller share it until a filter
        // result replaces it.
        this.videos = videos;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        highlightedPositions = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        // A null list makes size() throw; the catch turns that into zero rows.
        try {
            return videos.size();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Filter getFilter() {
        // Creates the filter only once; later calls return the same instance.
        if (searchFilter == null) {
            searchFilter = new SearchFilter();
            notifyDataSetChanged();
        }
        return this.searchFilter;
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal row positions and therefore are not stable across searches.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final VideoItem video = videos.get(position);
        // The setting is fetched for each row; a value of 0 enables thumbnails and any other value
        // skips them.
        final int thumbnail = SettingsStore.getIntOrZero(context, "thumbnail");
        // The holder stored as the view's tag saves repeated findViewById calls when a row is
        // recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.search_title);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        if (thumbnail == 0) {
            try {
                // Glide decodes an image from the file at video.path into the thumbnail, cropped
                // to fill, with black as placeholder; returning false from both callbacks leaves
                // Glide's default handling in place. Exceptions from setting up the load are
                // ignored.
                Glide.with(context).load(Uri.fromFile(new File(video.path))).placeholder(R.color.black).listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable imageResource, Uri model, Target<GlideDrawable> target, boolean isFromCache, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).centerCrop().into(holder.thumbView);

            } catch (Exception e) {
            }
        }
        // Highlighted positions get the highlight colour and the rest are cleared to transparent,
        // so recycled rows don't keep an old colour.
        convertView.setBackgroundColor((highlightedPositions.get(position)) ? 0x9934B5E4 : Color.TRANSPARENT);
        holder.titleView.setText(videos.get(position).title);
        return convertView;

    }

    class SearchFilter extends Filter {
        private SearchFilter() {

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Executes on a worker thread; titles and query are both lowercased with the default
            // locale for a case-insensitive match.
            Locale locale = Locale.getDefault();
            Filter.FilterResults result = new FilterResults();
            if (originalVideos == null) {
                originalVideos = new ArrayList(videos);
            }
            // No query text means no filtering: the saved list itself becomes the result.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    result.values = originalVideos;
                    result.count = originalVideos.size();
                }
            } else {
                ArrayList<VideoItem> items = new ArrayList();
                int count = originalVideos.size();
                for (int i = 0; i < count; i++) {
                    VideoItem video = originalVideos.get(i);
                    String title = originalVideos.get(i).title.toLowerCase(locale);
                    // Matches anywhere in the title, e.g. query "Dog" matches "hot dog clip" after
                    // both are lowercased.
                    if (title.contains(constraint.toString().toLowerCase(locale))) {
                        items.add(video);
                    }
                }
                result.count = items.size();
                result.values = items;
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // Called on the UI thread; the shown list becomes the result, possibly empty.
            videos = (ArrayList<VideoItem>) results.values;
            // Matches trigger a normal refresh and return early; an empty result falls through to
            // invalidation.
            if (results.count > 0) {
                notifyDataSetChanged();
                return;
            }
            notifyDataSetInvalidated();
        }
    }

    public static class ViewHolder {
        ImageView thumbView;
        TextView titleView;
    }

}
