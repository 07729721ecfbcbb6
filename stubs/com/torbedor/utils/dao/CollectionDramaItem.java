// The collect plug-in's shelf entry.
package com.torbedor.utils.dao;

public class CollectionDramaItem {
    public String collectionId;
    public String collectionName;
    public String coverPath;
    public int updateWatchIndex;
    public int currentWatchIndex;
    public int totalNum;
    public int updateState;
    public long lastWatchTime;
}
