package com.ixtatia.ldsso.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * This class is an extension of {@link ScrollView} class. It is possible to monitor the reaching of the end of the
 * ScrollView by a registered {@link BottomReachedListener}.
 */
public class BottomEventScrollView extends ScrollView {

    /**
     * Listeners are kept in registration order and can be added more than once. remove drops one
     * occurrence.
     */
    private ArrayList<BottomReachedListener> bottomReachedListeners = new ArrayList<>();

    public BottomEventScrollView(Context context) {
        super(context);
    }

    public BottomEventScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomEventScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Register a {@link BottomReachedListener} to this {@link ScrollView}.
     *
     * @param bottomReachedListener the listener for bottom event.
     */
    public void register(BottomReachedListener bottomReachedListener) {
        bottomReachedListeners.add(bottomReachedListener);
    }

    /**
     * Unregister a {@link BottomReachedListener} to this {@link ScrollView}.
     *
     * @param bottomReachedListener the listener for bottom event.
     */
    public void unregister(BottomReachedListener bottomReachedListener) {
        bottomReachedListeners.remove(bottomReachedListener);
    }

    /**
     * This method checked the reaching of the end of the {@link ScrollView} while scrolling.
     * If the end has been reached, all bottomReachedListeners will be notified.
     *
     * @param l    Current horizontal scroll origin.
     * @param t    Current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A ScrollView holds a single child, so the last child is the content. At least one child
        // is required here.
        View view = getChildAt(getChildCount() - 1);
        // Distance from the visible bottom to the content bottom. E.g. content bottom 2000, height
        // 800 and scrollY 1200 give 0, which is the end.
        int bottomDetector = view.getBottom() - (getHeight() + getScrollY());

        // Fires on every scroll change while at the end, not just once, so listeners can be called
        // repeatedly.
        if (bottomDetector <= 0) {
            notifyListener();
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * This method notifies all registered {@link BottomReachedListener}.
     */
    private void notifyListener() {
        for (BottomReachedListener bottomReachedListener : bottomReachedListeners) {
            bottomReachedListener.onBottomReached();
        }
    }

    /**
     * Bottom event listener interface.
     */
    public interface BottomReachedListener {
        /**
         * All registered {@link BottomReachedListener} will be notified if the bottom of the {@link ScrollView}
         * has been reached.
         */
        void onBottomReached();
    }

}
