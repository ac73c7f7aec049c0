/*
 * Holds a list of items for a compass navigation view and notifies observers, registered through a
 * DataSetObservable, when it changes. setItems swaps the list and notifies; notifyItemsChanged
 * alone covers changes made to the list in place.
 */
package de.galvovio.core.view.viewUtil.genericViews;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * List-backed adapter for a CompassNavigationView.
 */
public abstract class CompassNavigationArrayAdapter<T> implements CompassNavigationView.ICompassNavigationViewAdapter {

   private final DataSetObservable observable = new DataSetObservable();
   protected final Context context;
   @Nullable
   private List<T> items = Collections.emptyList();

   public CompassNavigationArrayAdapter(Context context) {
      this.context = context;
   }

   @Override
   public int getItemCount() {
      // A null list reports -1 rather than 0.
      return items == null ? -1 : items.size();
   }

   @Nullable
   public T getItem(int position) {
      // Negative positions give null, while larger ones wrap: with 3 items, position 7 returns
      // index 1.
      if (position < 0) {
         return null;
      }
      return items == null || items.isEmpty() ? null : items.get(position % items.size());
   }

   public void notifyItemsChanged() {
      observable.notifyChanged();
   }

   public void setItems(@NonNull List<T> items) {
      // The caller's list is stored by reference, not copied.
      this.items = items;
      notifyItemsChanged();
   }

   @Override
   public void registerDataSetObserver(DataSetObserver observer) {
      observable.registerObserver(observer);
   }

   @Override
   public void unregisterDataSetObserver(DataSetObserver observer) {
      observable.unregisterObserver(observer);
   }
}
