/*
 * A ScrollView that reports its vertical scroll offset to a listener while it is touched and,
 * after the finger lifts, keeps polling until the fling stops. onTouchEvent reports the offset on
 * every touch event and stores it in lastScrollY. On ACTION_UP it posts a message to handler,
 * which compares the current offset with lastScrollY and reposts itself while the two differ.
 */
package com.example.fiveseasons.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义滑动监听的ScrollView
 */
public class LylScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    /**
     * 主要是用在用户手指离开LylScrollView，LylScrollView还在继续滑动，
     * 我们用来保存Y的距离，然后做比较
     */
    private int lastScrollY;

    public LylScrollView(Context context) {
        super(context, null);
    }

    public LylScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LylScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置滚动接口
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 滚动接口
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * 用于用户手指离开LylScrollView的时候获取LylScrollView滚动的Y距离，然后回调给onScroll方法中
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int scrollY = LylScrollView.this.getScrollY();

            // 位置仍在变化时继续轮询，直到滚动停止
            if (LylScrollView.this.lastScrollY != scrollY) {
                LylScrollView.this.lastScrollY = scrollY;
                // Polls repeat 5 ms apart; once two reads match, no new message is sent, but the
                // listener still receives that final, settled offset.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        };

    };

    /**
     * 重写此方法来监听ScrollView的滚动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The 20 ms delay gives the fling time to move before the first comparison; if the
                // view has not moved, the handler reports once and stops.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

}
