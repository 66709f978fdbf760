/*
 * Stand-in for SmartRefreshLayout (1.0.x "Loadmore" API), as a plain working pull-to-refresh
 * container: pulling the content down past a threshold while it is at its top starts a refresh,
 * pulling it up while at its bottom starts a load-more; finishRefresh / finishLoadmore end them
 * after the given delay. A ClassicsHeader child, if present, shows the state texts.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library's SmartRefreshLayout, which extends ViewGroup and keeps its header hidden
 * above the content until it is pulled, this stub is a vertical LinearLayout. A ClassicsHeader
 * child is therefore laid out in plain view, and while dragging, only the content view moves, by
 * half the pull distance.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float pull;
    private final int touchSlop;
    private final float threshold;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                headerState(ClassicsHeader.STATE_FINISH);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, Math.max(0, delayed));
        return this;
    }

    private ClassicsHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) return (ClassicsHeader) getChildAt(i);
        }
        return null;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ClassicsHeader)) return getChildAt(i);
        }
        return null;
    }

    private void headerState(int state) {
        ClassicsHeader h = header();
        if (h != null) h.setState(state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0f;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1) && refreshListener != null) return true;
                if (dy < -touchSlop && !content.canScrollVertically(1) && loadmoreListener != null) return true;
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = event.getY() - downY;
                content.setTranslationY(pull / 2f);
                if (pull > 0) headerState(pull > threshold ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULLDOWN);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0f);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (pull > threshold && refreshListener != null && !refreshing) {
                        refreshing = true;
                        headerState(ClassicsHeader.STATE_REFRESHING);
                        refreshListener.onRefresh(this);
                    } else if (pull < -threshold && loadmoreListener != null && !loading) {
                        loading = true;
                        loadmoreListener.onLoadmore(this);
                    }
                }
                pull = 0f;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
