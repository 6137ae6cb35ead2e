/*
 * Runs one gesture at a time through a small state machine: a press records its y, a move beyond
 * the content's scroll limit switches to a pull state and shows the head or foot, and the release
 * either starts a refresh or load or drops back to idle. While a pull lasts, touch events stop
 * here and never reach the content. The head and foot are added in onFinishInflate, which runs
 * only when the layout is inflated from XML, with the content as its first child.
 */
package com.dordevio.jvm.widget.pullltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;

/**
 * Vertical layout around one scrolling content view: a head above it (layout refresh_head) and a foot below it
 * (layout load_more). Pulling down while the content is at its top, past the head height, and releasing calls
 * onRefresh once; pulling up at the bottom likewise calls onLoadMore once. Nothing fires again until
 * refreshFinish()/loadMoreFinish(); either is harmless when idle.
 */
public class PullToRefreshLayout extends LinearLayout {
    /**
     * IDLE waits for a pull; PULL_DOWN and PULL_UP follow a finger past the content's top or
     * bottom; REFRESHING and LOADING wait for their finish call and ignore new pulls.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private int state = IDLE;
    /**
     * Every pull distance is measured from the press, not from where the pull began: a finger that
     * scrolls the list 100px up to its top and keeps going already counts 100px of pull.
     */
    private float downY;
    /**
     * Head and foot both take this height, and a pull must go beyond it to trigger.
     */
    private final int headHeight;
    private View headView;
    private TextView headStateText;
    private View footView;
    private TextView footStateText;
    private View content;
    private PullToRefreshListener listener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headHeight = getResources().getDimensionPixelSize(R.dimen.pull_head_height);
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is treated as content; height 0 with weight 1 makes it fill
        // whatever the head and foot leave.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headView = inflater.inflate(R.layout.refresh_head, this, false);
        headStateText = (TextView) headView.findViewById(R.id.state_tv);
        // GONE rather than INVISIBLE, so the head takes no space until a pull shows it.
        headView.setVisibility(View.GONE);
        // Index 0 puts the head above the content; the foot is appended after it.
        addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight));
        footView = inflater.inflate(R.layout.load_more, this, false);
        footStateText = (TextView) footView.findViewById(R.id.loadstate_tv);
        footView.setVisibility(View.GONE);
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dy = ev.getY() - downY;
                // A pull starts only from IDLE, so during REFRESHING or LOADING moves fall through
                // to the content.
                if (state == IDLE && dy > 0 && !canContentScroll(-1)) {
                    state = PULL_DOWN;
                    headView.setVisibility(View.VISIBLE);
                } else if (state == IDLE && dy < 0 && !canContentScroll(1)) {
                    state = PULL_UP;
                    footView.setVisibility(View.VISIBLE);
                }
                if (state == PULL_DOWN) {
                    // The label flips at headHeight: with headHeight 60, dy 50 shows
                    // pull_to_refresh and dy 61 shows release_to_refresh.
                    headStateText.setText(dy > headHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
                    // Returning without calling super keeps the content from scrolling while the
                    // head is pulled.
                    return true;
                }
                if (state == PULL_UP) {
                    footStateText.setText(-dy > headHeight ? R.string.release_to_load : R.string.pullup_to_load);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dy = ev.getY() - downY;
                if (state == PULL_DOWN) {
                    // ACTION_CANCEL always aborts the pull, even past the threshold.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > headHeight) {
                        state = REFRESHING;
                        headStateText.setText(R.string.refreshing);
                        if (listener != null) {
                            // Without a listener the state still becomes REFRESHING, and only
                            // refreshFinish() brings it back to IDLE.
                            listener.onRefresh(this);
                        }
                    } else {
                        state = IDLE;
                        headView.setVisibility(View.GONE);
                    }
                    return true;
                }
                if (state == PULL_UP) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && -dy > headHeight) {
                        state = LOADING;
                        footStateText.setText(R.string.pullup_loading);
                        if (listener != null) {
                            listener.onLoadMore(this);
                        }
                    } else {
                        state = IDLE;
                        footView.setVisibility(View.GONE);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Direction -1 asks whether the content can scroll further toward its top, 1 toward its
     * bottom; missing content counts as unable, so any pull starts.
     */
    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    /** Ends a refresh started by a pull down; does nothing otherwise. */
    public void refreshFinish() {
        if (state == REFRESHING) {
            state = IDLE;
            headView.setVisibility(View.GONE);
        }
    }

    /** Ends a load started by a pull up; does nothing otherwise. */
    public void loadMoreFinish() {
        if (state == LOADING) {
            state = IDLE;
            footView.setVisibility(View.GONE);
        }
    }
}
