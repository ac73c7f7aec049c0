package de.valvator.android.data.model.lineup

/** A player's position as the screens show it; UNKNOWN where the backend gives none. */
enum class PlayerPosition { GOALKEEPER, DEFENDER, MIDFIELDER, STRIKER, UNKNOWN }
