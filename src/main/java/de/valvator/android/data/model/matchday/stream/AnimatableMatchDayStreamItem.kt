package de.valvator.android.data.model.matchday.stream

// Marks match day stream items that can be animated.
interface AnimatableMatchDayStreamItem
