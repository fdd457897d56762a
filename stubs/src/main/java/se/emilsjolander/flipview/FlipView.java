package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Stand-in for the FlipView library, which no registry serves: shows one page of its adapter at a
 * time, starting at the first. A vertical swipe flips, up to the next page and down to the
 * previous one; past the first or the last page the page springs back and stays.
 */
public class FlipView extends FrameLayout {
    private final int mTouchSlop;
    private ListAdapter mAdapter;
    private View mPage;
    private int mCurrentPage;
    private OverFlipMode mOverFlipMode;
    private float mDownY;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(mCurrentPage);
        }

        @Override
        public void onInvalidated() {
            showPage(mCurrentPage);
        }
    };

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataSetObserver);
        showPage(0);
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        mOverFlipMode = overFlipMode;
    }

    /**
     * Binds the page view that it holds to the given page, so the adapter can reuse it.
     */
    private void showPage(int page) {
        removeAllViews();
        mCurrentPage = Math.max(0, Math.min(page, mAdapter.getCount() - 1));
        if (mAdapter.getCount() > 0) {
            mPage = mAdapter.getView(mCurrentPage, mPage, this);
            mPage.setTranslationY(0);
            addView(mPage);
        }
    }

    /**
     * The page that a drag by dy leads to: up is the next page, down the previous one.
     */
    private int targetPage(float dy) {
        return mCurrentPage + (dy < 0 ? 1 : -1);
    }

    private boolean canFlip(float dy) {
        return mAdapter != null && targetPage(dy) >= 0 && targetPage(dy) < mAdapter.getCount();
    }

    /**
     * Takes a one-finger vertical drag from the page's views, which keep taps and pinches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1
                && Math.abs(ev.getY() - mDownY) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPage != null) {
                    mPage.setTranslationY(canFlip(dy) ? dy : mOverFlipMode == OverFlipMode.RUBBER_BAND ? dy / 3 : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dy) > mTouchSlop && canFlip(dy)) {
                    showPage(targetPage(dy));
                    return true;
                }
                // An over-flip or a short drag springs back.
            case MotionEvent.ACTION_CANCEL:
                if (mPage != null) {
                    mPage.animate().translationY(0);
                }
                return true;
        }
        return false;
    }
}
