package de.galvovio.core.view.viewUtil;

import de.galvovio.core.util.L;

class Ticker$1 implements Runnable
{
    Ticker ticker;

    /**
     * The ticker only maintains a weak reference to the callback.
     * Get a strong reference to the callback, so that the callback can not be deleted while executing
     * the callback's onTick method.
     */
    @Override
    public void run()
    {
        final Ticker.ITickerable strongCallbackReference = ticker.callback.get();
        if (strongCallbackReference == null)
        {
            L.debug(this, "Stopped ticking: Callback was cleaned up.");
            return;
        }
        if (!strongCallbackReference.onTick(ticker))
        {
            L.debug(this, "Stopped ticking as requested by callback.");
            return;
        }
        // Reposts only after onTick returns true, so ticks never overlap. The interval is in
        // milliseconds, as postDelayed expects.
        ticker.handler.postDelayed(this, ticker.interval);
    }
}
