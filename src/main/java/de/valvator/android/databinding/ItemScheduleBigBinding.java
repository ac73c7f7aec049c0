/*
 * Declares the abstract base for the large schedule row binding: it holds the bound variables and
 * final references to the row's views, and its constructor only stores the views it is given.
 * ItemScheduleBigBindingImpl finds these views with mapBindings, passes them here, and writes and
 * reads the protected variables while binding.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemScheduleBigBinding extends ViewDataBinding {
/**
 * The row's match data, which the subclass reads for the logos, texts, tournament checks and the
 * click handler.
 */
protected de.valvator.android.data.model.ScheduleItem item;
protected java.lang.String title;
/**
 * Handed, together with item, to the click binding on the root view.
 */
protected de.valvator.android.recyclerview.ItemClickListener listener;
/**
 * Supplies the flows and the coroutine scope passed to bwinView; while it is null, nulls are
 * passed instead.
 */
protected de.valvator.android.common.viewmodels.BwinViewModel viewModel;
// views
@androidx.annotation.NonNull
public final de.valvator.android.views.BwinView bwinView;
@androidx.annotation.NonNull
public final android.widget.ImageView homeLogo;
@androidx.annotation.NonNull
public final android.widget.ImageView awayLogo;
/**
 * Both guidelines take part in layout only: they receive no bound values and are located by id,
 * not by tag.
 */
@androidx.annotation.NonNull
public final androidx.constraintlayout.widget.Guideline startGuideline;
@androidx.annotation.NonNull
public final androidx.constraintlayout.widget.Guideline endGuideline;
@androidx.annotation.NonNull
public final android.widget.ImageView liveIcon;
@androidx.annotation.NonNull
public final android.widget.TextView timeText;
@androidx.annotation.NonNull
public final android.widget.TextView teamNamesText;
@androidx.annotation.NonNull
public final android.widget.TextView dateText;
@androidx.annotation.NonNull
public final android.widget.TextView scoreText;

/**
 * _localFieldCount is the number of observable fields the ViewDataBinding base tracks, and the
 * subclass passes 0.
 */
protected ItemScheduleBigBinding(@androidx.annotation.Nullable Object _bindingComponent, @androidx.annotation.NonNull View _root, int _localFieldCount
        , @androidx.annotation.NonNull de.valvator.android.views.BwinView bwinView
        , @androidx.annotation.NonNull android.widget.ImageView homeLogo
        , @androidx.annotation.NonNull android.widget.ImageView awayLogo
        , @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline startGuideline
        , @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline endGuideline
        , @androidx.annotation.NonNull android.widget.ImageView liveIcon
        , @androidx.annotation.NonNull android.widget.TextView timeText
        , @androidx.annotation.NonNull android.widget.TextView teamNamesText
        , @androidx.annotation.NonNull android.widget.TextView dateText
        , @androidx.annotation.NonNull android.widget.TextView scoreText
        ) {
    // Each view reference is assigned once here, which lets the fields stay final for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
            this.bwinView = bwinView;
                this.homeLogo = homeLogo;
                this.awayLogo = awayLogo;
                this.startGuideline = startGuideline;
                this.endGuideline = endGuideline;
                this.liveIcon = liveIcon;
                this.timeText = timeText;
                this.teamNamesText = teamNamesText;
                this.dateText = dateText;
                this.scoreText = scoreText;
        }
}
