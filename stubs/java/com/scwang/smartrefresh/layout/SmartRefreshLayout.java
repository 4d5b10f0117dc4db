package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x, as a FrameLayout: its content (the child that is not the
 * header) is dragged down, past the header's height, to refresh, and up at its end to load more
 * (once a load-more listener is set, and while load more is enabled). The layout stays open until
 * finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private TextView header;
    private TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean busy;
    private float lastY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) header = (TextView) child;
            else content = child;
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        footer = new ClassicsHeader(getContext());
        footer.setText("上拉加载更多");
        addView(footer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (content != null) content.bringToFront();
        reveal();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayMs) {
        postDelayed(() -> close(header, "刷新完成"), delayMs);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        post(() -> close(footer, "加载完成"));
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null || busy) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = event.getY() - lastY;
        boolean drag = dy > touchSlop && canPullDown() && !content.canScrollVertically(-1)
                || dy < -touchSlop && canPullUp() && !content.canScrollVertically(1);
        if (drag) {
            lastY = event.getY();
            offset = 0;
        }
        return drag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null || busy) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                offset = 0;
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                offset += (event.getY() - lastY) / 2;
                if (!canPullDown()) offset = Math.min(offset, 0);
                if (!canPullUp()) offset = Math.max(offset, 0);
                lastY = event.getY();
                content.setTranslationY(offset);
                reveal();
                header.setText(offset >= trigger(header) ? "释放立即刷新" : "下拉刷新");
                footer.setText(-offset >= trigger(footer) ? "释放立即加载" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= trigger(header)) {
                    open(header, trigger(header), "正在刷新...");
                    refreshListener.onRefresh(this);
                } else if (-offset >= trigger(footer)) {
                    open(footer, -trigger(footer), "正在加载...");
                    loadMoreListener.onLoadMore(this);
                } else {
                    offset = 0;
                    content.animate().translationY(0).withEndAction(this::reveal);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPullDown() {
        return refreshListener != null;
    }

    private boolean canPullUp() {
        return enableLoadMore && loadMoreListener != null;
    }

    private static int trigger(View edge) {
        return Math.max(edge.getHeight(), edge.getMinimumHeight());
    }

    private void open(TextView edge, float at, String text) {
        busy = true;
        offset = at;
        edge.setText(text);
        content.animate().translationY(at);
    }

    private void close(TextView edge, String text) {
        if (!busy || content == null) return;
        busy = false;
        offset = 0;
        edge.setText(text);
        content.animate().translationY(0).withEndAction(this::reveal);
    }

    /** The header and footer show only while the content is pulled away from them. */
    private void reveal() {
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }
}
