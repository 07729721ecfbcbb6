// The host's footer drag listener.
package com.torbedor.ui.smartrefresh.listener;

public interface OnMovingListener {
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
}
