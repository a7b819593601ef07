package com.dorrobex.uidatepickertool.wheelview;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

/**
 * Drag, fling and settle of a vertical wheel, shared by WheelView and WheelPicker. The offset is
 * how far the wheel has scrolled in pixels; row i sits in the middle at offset i * item height,
 * and a user's scroll always comes to rest on a row, which is then reported.
 */
public class WheelScroller implements Runnable {

    public interface Wheel {
        int getItemCount();

        int getItemHeight();

        boolean isCyclic();

        /**
         * A user's drag or fling has come to rest on this row.
         */
        void onSettled(int position);
    }

    private final View mView;
    private final Wheel mWheel;
    private final Scroller mScroller;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private int mOffset;
    private int mItemHeight;
    private boolean mFromUser;

    public WheelScroller(View view, Wheel wheel) {
        mView = view;
        mWheel = wheel;
        mScroller = new Scroller(view.getContext());
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * When the rows have changed height since the offset was set, the same row stays in the
     * middle.
     */
    public int getOffset() {
        int itemHeight = mWheel.getItemHeight();
        if (itemHeight != mItemHeight) {
            mOffset = mItemHeight == 0 ? 0 : Math.round((float) mOffset / mItemHeight) * itemHeight;
            mItemHeight = itemHeight;
        }
        return mOffset;
    }

    /**
     * The row nearest the middle, before a cyclic wheel wraps it into the list.
     */
    public int getRow() {
        return Math.round((float) getOffset() / mItemHeight);
    }

    public int getPosition() {
        int count = mWheel.getItemCount();
        return count == 0 ? 0 : (getRow() % count + count) % count;
    }

    /**
     * The list index that a row shows: wrapped on a cyclic wheel, -1 past either end of another.
     */
    public int indexOf(int row) {
        int count = mWheel.getItemCount();
        if (mWheel.isCyclic() && count > 0) {
            return (row % count + count) % count;
        }
        return row >= 0 && row < count ? row : -1;
    }

    /**
     * Moves to the row at once, or animates there when smooth; neither is reported.
     */
    public void setPosition(int position, boolean smooth) {
        stop();
        getOffset();
        int target = position * mItemHeight;
        if (smooth) {
            mFromUser = false;
            mScroller.startScroll(0, mOffset, 0, target - mOffset);
            mView.postOnAnimation(this);
        } else {
            mOffset = target;
            mView.invalidate();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                ViewParent parent = mView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset = Math.max(minOffset(), Math.min(maxOffset(), getOffset() + Math.round(mLastY - event.getY())));
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                settle(velocity);
                break;
        }
        mLastY = event.getY();
        return true;
    }

    /**
     * A fast release flings on and its end is moved to the nearest row; a slow one snaps to the
     * nearest row.
     */
    private void settle(int velocity) {
        int row = getRow();
        int itemHeight = mItemHeight;
        mFromUser = true;
        if (Math.abs(velocity) > mMinimumVelocity) {
            mScroller.fling(0, mOffset, 0, -velocity, 0, 0, minOffset(), maxOffset());
            mScroller.setFinalY(Math.round((float) mScroller.getFinalY() / itemHeight) * itemHeight);
        } else {
            mScroller.startScroll(0, mOffset, 0, row * itemHeight - mOffset);
        }
        mView.postOnAnimation(this);
    }

    @Override
    public void run() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            mView.invalidate();
            mView.postOnAnimation(this);
        } else if (mFromUser) {
            mWheel.onSettled(getPosition());
        }
    }

    private void stop() {
        mScroller.forceFinished(true);
        mView.removeCallbacks(this);
    }

    private int minOffset() {
        return mWheel.isCyclic() ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return mWheel.isCyclic() ? Integer.MAX_VALUE / 2 : Math.max(0, mWheel.getItemCount() - 1) * mWheel.getItemHeight();
    }
}
