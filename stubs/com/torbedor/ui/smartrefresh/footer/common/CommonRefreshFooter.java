// Thin adapter of the host's footer over the served ClassicsFooter: passes the footer's drag moves
// to its OnMovingListener.
package com.torbedor.ui.smartrefresh.footer.common;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.torbedor.ui.smartrefresh.listener.OnMovingListener;

public class CommonRefreshFooter extends ClassicsFooter {
    private OnMovingListener mOnMovingListener;

    public CommonRefreshFooter(Context context) {
        super(context);
    }

    public void setOnMovingListener(OnMovingListener listener) {
        mOnMovingListener = listener;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (mOnMovingListener != null) {
            mOnMovingListener.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }
}
