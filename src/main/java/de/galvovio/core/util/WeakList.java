package de.galvovio.core.util;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakList<T>
{

    private final ArrayList<WeakReference<T>> items;

    @NonNull
    private final Handler handler;

    /**
     * Must run on a thread with a Looper, because the no-argument Handler constructor throws on
     * threads that have none.
     */
    public WeakList()
    {
        items = new ArrayList<>();
        // Bound to the constructing thread's Looper
        handler = new Handler();
    }

    /**
     * Live entries are visited from last to first. Entries whose referent was collected are
     * dropped during the same pass.
     */
    public void visitAll(@NonNull IVisitor<T> visitor)
    {
        T value;
        // Iterate backwards so cleared references can be removed in place
        for (int i = items.size() - 1; i >= 0; i--)
        {
            value = items.get(i).get();

            if (value == null)
            {
                items.remove(i);
                continue;
            }
            visitor.visit(value);
        }
    }

    /**
     * Visits all live entries later, on the thread that created this list.
     */
    public void visitAllLater(@NonNull final IVisitor<T> visitor)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                visitAll(visitor);
            }
        });
    }

    public interface IVisitor<T>
    {

        void visit(T value);
    }
}
