/*
 * Holds the int ids that data binding uses for layout variables and observable property names, in
 * one table shared by every binding. A binding's setVariable takes one of these ids to pick the
 * variable it sets, and notifyPropertyChanged takes one to refresh only the expressions that read
 * that name.
 */
package de.valvator.android;

/**
 * Variable ids of the app's layouts (data binding's BR), one table for every binding.
 */
public class BR {
  /**
   * Id 0 stands for all properties at once: notifying it makes a binding re-read every expression.
   */
  public static final int _all = 0;

  /**
   * From here to wasOpenedByMatchDay the ids 1 to 49 follow the names' ASCII order, capitals
   * first, e.g. statType 43 before statisticsViewModel 44.
   */
  public static final int adPlacement = 1;

  public static final int adScale = 2;

  public static final int animationListener = 3;

  public static final int bitmap = 4;

  public static final int bwinViewModel = 5;

  public static final int clickListener = 6;

  public static final int clubNameModifierViewModel = 7;

  public static final int clubNameModifiers = 8;

  public static final int countDownViewModel = 9;

  public static final int drawable = 10;

  public static final int enabled = 11;

  public static final int favourite = 12;

  public static final int firstFlag = 13;

  public static final int highlighted = 14;

  public static final int homeGame = 15;

  public static final int imageUrl = 16;

  public static final int imageUrls = 17;

  public static final int isFavorite = 18;

  public static final int isHomeClub = 19;

  public static final int isHomeMatch = 20;

  public static final int isNextMatch = 21;

  public static final int isPlaybackEnabled = 22;

  public static final int item = 23;

  public static final int itemPosition = 24;

  public static final int launchViewModel = 25;

  public static final int leftLabel = 26;

  public static final int leftValue = 27;

  public static final int lineUpViewModel = 28;

  public static final int listSize = 29;

  public static final int liveTickerViewModel = 30;

  public static final int matchEventsViewModel = 31;

  public static final int matchFactsViewModel = 32;

  public static final int minutes = 33;

  public static final int pageTitle = 34;

  public static final int player = 35;

  public static final int playerName = 36;

  public static final int pollChoice = 37;

  public static final int pollCompleted = 38;

  public static final int rightLabel = 39;

  public static final int rightValue = 40;

  public static final int secondFlag = 41;

  public static final int seconds = 42;

  public static final int statType = 43;

  public static final int statisticsViewModel = 44;

  public static final int text = 45;

  public static final int title = 46;

  public static final int viewModel = 47;

  public static final int visible = 48;

  public static final int wasOpenedByMatchDay = 49;

  /**
   * Stands outside the name order at 50; these are compile-time constants copied into each class
   * that reads them, so a changed id only takes effect where that code is recompiled.
   */
  public static final int filesViewModel = 50;
}
