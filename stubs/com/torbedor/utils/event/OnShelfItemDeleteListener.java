// The collect plug-in's listener: ids taken off the shelf.
package com.torbedor.utils.event;

import java.util.List;

public interface OnShelfItemDeleteListener {
    void onDelete(List<String> ids);
}
