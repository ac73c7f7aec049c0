package de.galvovio.core.view.viewUtil;

import android.os.Handler;

import androidx.annotation.NonNull;

import de.galvovio.core.util.L;

import java.lang.ref.WeakReference;

public class Ticker
{
    Handler handler;
    int interval;
    @NonNull
    WeakReference<ITickerable> callback;

    /**
     * The ticker only maintains a weak reference to the callback.
     * Get a strong reference to the callback, so that the callback can not be deleted while executing
     * the callback's onTick method.
     */
    final Runnable tick = new Runnable()
    {
        @Override
        public void run()
        {
            final ITickerable strongCallbackReference = callback.get();
            if (strongCallbackReference == null)
            {
                L.debug(this, "Stopped ticking: Callback was cleaned up.");
                return;
            }
            if (!strongCallbackReference.onTick(Ticker.this))
            {
                L.debug(this, "Stopped ticking as requested by callback.");
                return;
            }
            // Reposts only after onTick returns true, so ticks never overlap. The interval is in
            // milliseconds, as postDelayed expects.
            handler.postDelayed(this, interval);
        }
    };

    public interface ITickerable
    {
        /**
         * Return false to stop ticking, or true to schedule the next tick.
         */
        boolean onTick(Ticker ticker);
    }
}
