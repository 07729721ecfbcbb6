// Stand-in for the collect plug-in's shelf (not rebuilt): an in-memory shelf that tells its
// listeners what was put on it or taken off.
package com.torbedor.host;

import com.torbedor.base.router.ICollectProvider;
import com.torbedor.utils.dao.CollectionDramaItem;
import com.torbedor.utils.event.OnShelfItemDeleteListener;
import com.torbedor.utils.event.OnShelfItemInsertListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectProviderImpl implements ICollectProvider {
    public final Map<String, CollectionDramaItem> shelf = new LinkedHashMap<>();
    private final List<OnShelfItemInsertListener> insertListeners = new ArrayList<>();
    private final List<OnShelfItemDeleteListener> deleteListeners = new ArrayList<>();

    @Override
    public boolean inShelf(String id) {
        return shelf.containsKey(id);
    }

    @Override
    public CollectionDramaItem queryShelfCollect(String id) {
        return shelf.get(id);
    }

    @Override
    public void upsertCollectToShelf(CollectionDramaItem item) {
        shelf.put(item.collectionId, item);
        for (OnShelfItemInsertListener listener : insertListeners) {
            listener.onInsert(Collections.singletonList(item.collectionId));
        }
    }

    @Override
    public void deleteCollectInShelf(String id) {
        if (shelf.remove(id) != null) {
            for (OnShelfItemDeleteListener listener : deleteListeners) {
                listener.onDelete(Collections.singletonList(id));
            }
        }
    }

    @Override
    public void addOnShelfInsertListener(OnShelfItemInsertListener listener) {
        insertListeners.add(listener);
    }

    @Override
    public void addOnShelfDeleteListener(OnShelfItemDeleteListener listener) {
        deleteListeners.add(listener);
    }
}
