// The host's interface of the collect plug-in's shelf.
package com.torbedor.base.router;

import com.torbedor.utils.dao.CollectionDramaItem;
import com.torbedor.utils.event.OnShelfItemDeleteListener;
import com.torbedor.utils.event.OnShelfItemInsertListener;

public interface ICollectProvider {
    boolean inShelf(String id);

    CollectionDramaItem queryShelfCollect(String id);

    void upsertCollectToShelf(CollectionDramaItem item);

    void deleteCollectInShelf(String id);

    void addOnShelfInsertListener(OnShelfItemInsertListener listener);

    void addOnShelfDeleteListener(OnShelfItemDeleteListener listener);
}
