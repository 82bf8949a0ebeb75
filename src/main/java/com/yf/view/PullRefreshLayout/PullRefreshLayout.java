/*
 * Tracks a downward drag over the first child. onInterceptTouchEvent records where the finger went
 * down and claims the gesture once a move goes downward while the child cannot scroll up.
 * onTouchEvent then shifts the child by half the drag. On release it compares that half-drag with
 * the threshold and schedules the child's return. mDownY and mPulling are shared by the two
 * handlers, so the down event seen during interception is the origin of every later distance.
 */
package com.yf.view.PullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Pulling down from the child's top by more than a threshold and
 * letting go calls the listener's onRefresh; onComplete follows once the refresh duration has
 * passed and the child is back in place.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onComplete();
    }

    /**
     * Given in dp and scaled at release, e.g. on a density of 2.0 the half-drag must pass 128 px,
     * so the finger must travel more than 256 px.
     */
    private static final int PULL_THRESHOLD_DP = 64;

    private OnRefreshListener mListener;
    private int mRefreshStyle;
    private int mRefreshDuration;
    private int mCompleteDuration;
    /**
     * Y of the latest ACTION_DOWN, set during interception.
     */
    private float mDownY;
    /**
     * Set once a downward move starts while the child is at its top; returning it from
     * interception sends the rest of the gesture to onTouchEvent.
     */
    private boolean mPulling;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshStyle(int style) {
        mRefreshStyle = style;
    }

    /** How long the refresh shows, and how long the child takes to return. */
    public void setDurations(int refreshDuration, int completeDuration) {
        mRefreshDuration = refreshDuration;
        mCompleteDuration = completeDuration;
    }

    /**
     * Only the first child is moved; null when there are no children, which onTouchEvent checks
     * first.
     */
    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // A new gesture starts unclaimed, so a pull from an earlier gesture never carries over.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null
                && !target.canScrollVertically(-1) && ev.getY() > mDownY) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null) {
            return false;
        }
        // Clamped at 0, so moving above the start point never lifts the child, e.g. down at 100
        // and now at 60 gives 0.
        float dy = Math.max(0, ev.getY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event keeps the later moves and the up event coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The child follows at half speed, so a 300 px drag shifts it 150 px.
                target.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
                mPulling = false;
                // The same half-drag that moved the child is compared with the threshold converted
                // to pixels.
                if (dy / 2 > PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density && mListener != null) {
                    mListener.onRefresh();
                }
                // The return is posted whether or not the threshold was passed, so it and
                // onComplete also run after a short pull, mRefreshDuration ms later on the UI
                // thread; the animation lasts mCompleteDuration ms.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTarget().animate().translationY(0).setDuration(mCompleteDuration).start();
                        if (mListener != null) {
                            mListener.onComplete();
                        }
                    }
                }, mRefreshDuration);
                return true;
            // A cancelled gesture snaps the child back at once and calls neither listener method.
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                target.setTranslationY(0);
                return true;
        }
        return false;
    }
}
