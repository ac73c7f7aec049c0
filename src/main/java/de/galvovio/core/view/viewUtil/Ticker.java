package de.galvovio.core.view.viewUtil;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class Ticker
{
    Handler handler;
    int interval;
    @NonNull
    WeakReference<ITickerable> callback;

    public interface ITickerable
    {
        /**
         * Return false to stop ticking, or true to schedule the next tick.
         */
        boolean onTick(Ticker ticker);
    }
}
