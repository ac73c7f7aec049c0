package de.galvovio.core.view.viewUtil;

/**
 * A point given as fractions (0 to 1) of a view's width and height.
 */
public class Position
{
    public final float x;
    public final float y;

    public Position(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
}
