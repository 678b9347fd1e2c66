package com.example.nanliang.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.pullableview.Pullable;

/**
 * Holds one scrolling content view (a list). Pulling down while the content is at its top calls
 * onRefresh, pulling up while it is at its end calls onLoadMore; refreshFinish and loadmoreFinish
 * end them. The content may implement Pullable to decide when a pull may start.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnRefreshListener mListener;
    private int state = INIT;
    /** Distance the content is pulled: positive down, negative up. */
    private float offset;
    private float lastY;
    private boolean pulling;
    private final float trigger;
    private final TextView hint;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = 60 * context.getResources().getDisplayMetrics().density;
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(context.getResources().getColor(R.color.text_grey));
        hint.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, (int) trigger));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean canPullDown() {
        View v = content();
        return v instanceof Pullable ? ((Pullable) v).canPullDown() : !v.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View v = content();
        return v instanceof Pullable ? ((Pullable) v).canPullUp() : !v.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = (ev.getY() - lastY) / 2;
            lastY = ev.getY();
            if (state != INIT || content() == null) {
                break;
            }
            if (offset > 0 || (offset == 0 && dy > 0 && canPullDown())) {
                move(Math.max(0, offset + dy));
            } else if (offset < 0 || (offset == 0 && dy < 0 && canPullUp())) {
                move(Math.min(0, offset + dy));
            }
            if (offset != 0) {
                if (!pulling) {
                    // the list stops following the finger once the pull starts
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    pulling = true;
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (state == INIT && offset >= trigger) {
                state = REFRESHING;
                move(trigger);
                if (mListener != null) {
                    mListener.onRefresh(this);
                }
            } else if (state == INIT && offset <= -trigger) {
                state = LOADING;
                move(-trigger);
                if (mListener != null) {
                    mListener.onLoadMore(this);
                }
            } else if (state == INIT) {
                move(0);
            }
            if (pulling) {
                pulling = false;
                return true;
            }
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Moves the content by the pull and shows what releasing it will do. */
    private void move(float to) {
        offset = to;
        content().setTranslationY(offset);
        if (offset == 0) {
            hint.setVisibility(View.GONE);
            return;
        }
        boolean down = offset > 0;
        LayoutParams lp = (LayoutParams) hint.getLayoutParams();
        lp.gravity = down ? Gravity.TOP : Gravity.BOTTOM;
        hint.setLayoutParams(lp);
        hint.setTranslationY(down ? offset - trigger : offset + trigger);
        hint.setVisibility(View.VISIBLE);
        if (state == REFRESHING) {
            hint.setText(R.string.ptr_refreshing);
        } else if (state == LOADING) {
            hint.setText(R.string.ptr_loading);
        } else if (down) {
            hint.setText(offset >= trigger ? R.string.ptr_release_refresh : R.string.ptr_pull_refresh);
        } else {
            hint.setText(-offset >= trigger ? R.string.ptr_release_load : R.string.ptr_pull_load);
        }
    }

    /** Ends a refresh; the callers pass 0 (succeeded). */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            state = INIT;
            move(0);
        }
    }

    /** Ends a load-more; the callers pass 0 (succeeded). */
    public void loadmoreFinish(int refreshResult) {
        if (state == LOADING) {
            state = INIT;
            move(0);
        }
    }
}
