// The collect plug-in's listener: ids put on the shelf.
package com.torbedor.utils.event;

import java.util.List;

public interface OnShelfItemInsertListener {
    void onInsert(List<String> ids);
}
