/*
 * Holds video lists and string-keyed lookup maps that a loader fills and other code reads. Each
 * getter returns the live collection, not a copy, so callers add to and read from the same
 * instances. clearAll empties them before a reload, and setVideos stores a separate list that
 * nothing else here touches.
 */
package com;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDataStore {

    /**
     * Set only through setVideos; there is no getter for it here, and clearAll leaves it as it is.
     */
    private List<VideoItem> videos;
    private HashMap<String, List<VideoItem>> folderVideos = new HashMap<>();
    private HashMap<String, List<VideoItem>> albumVideos = new HashMap<>();
    private ArrayList<VideoItem> allVideos = new ArrayList<>();
    private ArrayList<VideoItem> uniqueVideos = new ArrayList<>();

    /**
     * The integer maps and the display name map are never filled in this class; callers populate
     * them through the getters.
     */
    private HashMap<String, Integer> durationsMap = new HashMap<>();
    private HashMap<String, Integer> heightsMap = new HashMap<>();
    private HashMap<String, Integer> idsMap = new HashMap<>();

    private ArrayList<String> allVideoPaths = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();
    private HashMap<String, Integer> sizesMap = new HashMap<>();
    private HashMap<String, String> displayNamesMap = new HashMap<>();
    private HashMap<String, Integer> widthsMap = new HashMap<>();

    public ArrayList<VideoItem> getAllVideos() {
        return allVideos;
    }

    public HashMap<String, Integer> getIdsMap() {
        return idsMap;
    }

    /**
     * Empties the twelve collections in place rather than replacing them, so references that
     * callers already hold see the empty state; videos is not cleared.
     */
    public void clearAll() {
        videoPaths.clear();
        allVideoPaths.clear();
        allVideos.clear();
        uniqueVideos.clear();
        idsMap.clear();
        sizesMap.clear();
        widthsMap.clear();
        heightsMap.clear();
        durationsMap.clear();
        displayNamesMap.clear();
        albumVideos.clear();
        folderVideos.clear();
    }

    /**
     * Keeps the caller's list reference as it is, with no copy.
     */
    public void setVideos(List<VideoItem> videos) {
        this.videos = videos;
    }

    public ArrayList<VideoItem> getUniqueVideos() {
        return uniqueVideos;
    }

    public HashMap<String, String> getDisplayNamesMap() {
        return displayNamesMap;
    }

    public ArrayList<String> getAllVideoPaths() {
        return allVideoPaths;
    }

    public HashMap<String, Integer> getSizesMap() {
        return sizesMap;
    }

    public ArrayList<String> getVideoPaths() {
        return videoPaths;
    }

    public HashMap<String, Integer> getDurationsMap() {
        return durationsMap;
    }

    public HashMap<String, Integer> getHeightsMap() {
        return heightsMap;
    }

    public HashMap<String, Integer> getWidthsMap() {
        return widthsMap;
    }

    public HashMap<String, List<VideoItem>> getAlbumVideos() {
        return albumVideos;
    }

    public HashMap<String, List<VideoItem>> getFolderVideos() {
        return folderVideos;
    }
}
