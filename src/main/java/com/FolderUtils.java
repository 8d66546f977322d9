/*
 * Groups videos into per-folder lists keyed by bucket name, and picks out the list for the folder
 * named "VSMP".
 */
package com;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderUtils {

    // Puts each video in the list of its folder, keyed by the folder's name
    public static void groupByFolder(List<VideoItem> videos, HashMap<String, List<VideoItem>> folders) {
        // Appends to lists already in the map, so grouping the same videos twice lists each one
        // twice.
        for (VideoItem video : videos) {
            List<VideoItem> folder = folders.get(video.bucketDisplayName);
            if (folder == null) {
                folder = new ArrayList<>();
                folders.put(video.bucketDisplayName, folder);
            }
            folder.add(video);
        }
    }

    public static List<VideoItem> findVsmpFolder(HashMap<String, List<VideoItem>> folders) {
        List<VideoItem> videos = folders.get("VSMP");
        // A missing folder gives a new empty list that is not stored, so adding to it leaves the
        // map unchanged.
        return videos != null ? videos : new ArrayList<VideoItem>();
    }
}
