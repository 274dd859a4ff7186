package com.valtetor.slzd.adapter;

import android.database.DataSetObserver;
import android.os.CountDownTimer;
import android.widget.BaseAdapter;

/**
 * A list adapter whose countdown runs only while a list observes it. The timer given to
 * startCountDown starts at once, stops when the last list lets go of the adapter and starts again
 * when a list takes it.
 */
public abstract class CountDownAdapter extends BaseAdapter {
    private CountDownTimer mTimer;
    private boolean mTimerRunning;
    private int mObserverCount;

    protected void startCountDown(CountDownTimer timer) {
        mTimer = timer;
        mTimerRunning = true;
        mTimer.start();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        mObserverCount++;
        if (mTimer != null && !mTimerRunning) {
            mTimerRunning = true;
            mTimer.start();
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (mObserverCount > 0) {
            mObserverCount--;
        }
        if (mObserverCount == 0 && mTimerRunning) {
            mTimerRunning = false;
            mTimer.cancel();
        }
    }
}
