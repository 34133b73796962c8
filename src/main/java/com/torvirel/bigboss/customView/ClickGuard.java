package com.torvirel.bigboss.customView;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Drops repeat clicks: after a click passes, further clicks on the guarded views within the watch
 * period are ignored. guard() wraps the click listener the views already have, so it must be
 * called after setOnClickListener; a later setOnClickListener replaces the guard.
 */
public class ClickGuard {

    private final long mWatchPeriodMillis;
    private long mLastClickTime;

    private ClickGuard(long watchPeriodMillis) {
        mWatchPeriodMillis = watchPeriodMillis;
        mLastClickTime = -watchPeriodMillis;
    }

    /**
     * The views share one window: a click on any of them blocks clicks on all of them.
     */
    public static void guard(long watchPeriodMillis, View... views) {
        ClickGuard clickGuard = new ClickGuard(watchPeriodMillis);
        for (View view : views) {
            view.setOnClickListener(clickGuard.new GuardedOnClickListener(getOnClickListener(view)));
        }
    }

    private boolean isWatching() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < mWatchPeriodMillis) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }

    // View keeps its click listener in View.mListenerInfo.mOnClickListener and offers no getter.
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);
            Object listenerInfo = listenerInfoField.get(view);
            Field clickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            clickListenerField.setAccessible(true);
            return (View.OnClickListener) clickListenerField.get(listenerInfo);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot read the click listener of " + view, e);
        }
    }

    private class GuardedOnClickListener implements View.OnClickListener {
        private final View.OnClickListener mWrapped;

        GuardedOnClickListener(View.OnClickListener wrapped) {
            mWrapped = wrapped;
        }

        @Override
        public void onClick(View view) {
            if (!isWatching()) {
                mWrapped.onClick(view);
            }
        }
    }
}
