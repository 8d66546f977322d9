package com;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDataStore {

    private List<VideoItem> videos;
    private HashMap<String, List<VideoItem>> folderVideos = new HashMap<>();
    private HashMap<String, List<VideoItem>> albumVideos = new HashMap<>();
    private ArrayList<VideoItem> allVideos = new ArrayList<>();
    private ArrayList<VideoItem> uniqueVideos = new ArrayList<>();

    private HashMap<String, Integer> folderCounts = new HashMap<>();
    private HashMap<String, Integer> albumCounts = new HashMap<>();
    private HashMap<String, Integer> countMap = new HashMap<>();

    private ArrayList<String> folderNames = new ArrayList<>();
    private ArrayList<String> albumNames = new ArrayList<>();
    private HashMap<String, Integer> durationsMap = new HashMap<>();
    private HashMap<String, String> pathMap = new HashMap<>();
    private HashMap<String, Integer> sizesMap = new HashMap<>();

    public ArrayList<VideoItem> getAllVideos() {
        return allVideos;
    }

    public HashMap<String, Integer> getCountMap() {
        return countMap;
    }

    public void clearAll() {
        albumNames.clear();
        folderNames.clear();
        allVideos.clear();
        uniqueVideos.clear();
        countMap.clear();
        durationsMap.clear();
        sizesMap.clear();
        albumCounts.clear();
        folderCounts.clear();
        pathMap.clear();
        albumVideos.clear();
        folderVideos.clear();
    }

    public void setVideos(List<VideoItem> videos) {
        this.videos = videos;
    }

    public ArrayList<VideoItem> getUniqueVideos() {
        return uniqueVideos;
    }

    public HashMap<String, String> getPathMap() {
        return pathMap;
    }

    public ArrayList<String> getFolderNames() {
        return folderNames;
    }

    public HashMap<String, Integer> getDurationsMap() {
        return durationsMap;
    }

    public ArrayList<String> getAlbumNames() {
        return albumNames;
    }

    public HashMap<String, Integer> getFolderCounts() {
        return folderCounts;
    }

    public HashMap<String, Integer> getAlbumCounts() {
        return albumCounts;
    }

    public HashMap<String, Integer> getSizesMap() {
        return sizesMap;
    }

    public HashMap<String, List<VideoItem>> getAlbumVideos() {
        return albumVideos;
    }

    public HashMap<String, List<VideoItem>> getFolderVideos() {
        return folderVideos;
    }
}
