/*
 * Maps an integer minigame type to a fixed, ordered set of eleven relative screen positions, and
 * offers two helpers that split a screen height into equal rows. Every coordinate is built once as
 * a static Position. The static block then groups these into one array per supported type. The
 * point fields must therefore be created before that block runs. selectPositions hands out the
 * shared arrays directly and returns an empty array for any type it does not list.
 */
package de.galvovio.core.view.viewUtil;

import androidx.annotation.NonNull;

public class PositionUtil
{
    /**
     * Each point holds an x and y fraction of the available area: x ranges from 0 to 0.8 and y
     * from about 0.18 to 1. The digits in a name are roughly 100 times those values, for example
     * point_x80_y91 holds 0.8 and 0.90909094. The same instance is reused by several arrays. The
     * points are declared in bands of falling y, starting here with y between about 0.82 and 1.
     */
    @NonNull
    private static final Position point_x40_y100 = new Position(0.4f, 1f);
    @NonNull
    private static final Position point_x80_y91 = new Position(0.8f, 0.90909094f);
    @NonNull
    private static final Position point_x80_y86 = new Position(0.8f, 0.8636364f);
    @NonNull
    private static final Position point_x65_y82 = new Position(0.65000004f, 0.8181818f);
    @NonNull
    private static final Position point_x60_y86 = new Position(0.6f, 0.8636364f);
    @NonNull
    private static final Position point_x60_y91 = new Position(0.6f, 0.90909094f);
    @NonNull
    private static final Position point_x60_y82 = new Position(0.6f, 0.8181818f);
    @NonNull
    private static final Position point_x56_y86 = new Position(0.56f, 0.8636364f);
    @NonNull
    private static final Position point_x40_y86 = new Position(0.4f, 0.8636364f);
    @NonNull
    private static final Position point_x40_y82 = new Position(0.4f, 0.8181818f);
    @NonNull
    private static final Position point_x24_y86 = new Position(0.24000001f, 0.8636364f);
    @NonNull
    private static final Position point_x20_y91 = new Position(0.2f, 0.90909094f);
    @NonNull
    private static final Position point_x20_y86 = new Position(0.2f, 0.8636364f);
    @NonNull
    private static final Position point_x20_y82 = new Position(0.2f, 0.8181818f);
    @NonNull
    private static final Position point_x15_y82 = new Position(0.15f, 0.8181818f);
    @NonNull
    private static final Position point_x0_y91 = new Position(0f, 0.90909094f);
    @NonNull
    private static final Position point_x0_y86 = new Position(0f, 0.8636364f);
    /**
     * Band of points with y between about 0.64 and 0.70.
     */
    @NonNull
    private static final Position point_x76_y70 = new Position(0.76f, 0.7045455f);
    @NonNull
    private static final Position point_x60_y68 = new Position(0.6f, 0.6818182f);
    @NonNull
    private static final Position point_x60_y64 = new Position(0.6f, 0.6363636f);
    @NonNull
    private static final Position point_x56_y64 = new Position(0.56f, 0.6363636f);
    @NonNull
    private static final Position point_x52_y70 = new Position(0.52000004f, 0.7045455f);
    @NonNull
    private static final Position point_x52_y68 = new Position(0.52000004f, 0.6818182f);
    @NonNull
    private static final Position point_x52_y64 = new Position(0.52000004f, 0.6363636f);
    @NonNull
    private static final Position point_x40_y70 = new Position(0.4f, 0.7045455f);
    @NonNull
    private static final Position point_x40_y68 = new Position(0.4f, 0.6818182f);
    @NonNull
    private static final Position point_x40_y64 = new Position(0.4f, 0.6363636f);
    @NonNull
    private static final Position point_x28_y70 = new Position(0.28f, 0.7045455f);
    @NonNull
    private static final Position point_x28_y68 = new Position(0.28f, 0.6818182f);
    @NonNull
    private static final Position point_x28_y64 = new Position(0.28f, 0.6363636f);
    @NonNull
    private static final Position point_x24_y64 = new Position(0.24000001f, 0.6363636f);
    @NonNull
    private static final Position point_x20_y68 = new Position(0.2f, 0.6818182f);
    @NonNull
    private static final Position point_x20_y64 = new Position(0.2f, 0.6363636f);
    @NonNull
    private static final Position point_x4_y70 = new Position(0.04f, 0.7045455f);
    /**
     * Band of points with y between 0.5 and about 0.59.
     */
    @NonNull
    private static final Position point_x76_y59 = new Position(0.76f, 0.5909091f);
    @NonNull
    private static final Position point_x76_y55 = new Position(0.76f, 0.54545456f);
    @NonNull
    private static final Position point_x76_y50 = new Position(0.76f, 0.5f);
    @NonNull
    private static final Position point_x72_y59 = new Position(0.72f, 0.5909091f);
    @NonNull
    private static final Position point_x72_y50 = new Position(0.72f, 0.5f);
    @NonNull
    private static final Position point_x70_y55 = new Position(0.70000005f, 0.54545456f);
    @NonNull
    private static final Position point_x65_y55 = new Position(0.65000004f, 0.54545456f);
    @NonNull
    private static final Position point_x60_y59 = new Position(0.6f, 0.5909091f);
    @NonNull
    private static final Position point_x56_y50 = new Position(0.56f, 0.5f);
    @NonNull
    private static final Position point_x52_y59 = new Position(0.52000004f, 0.5909091f);
    @NonNull
    private static final Position point_x52_y50 = new Position(0.52000004f, 0.5f);
    @NonNull
    private static final Position point_x40_y59 = new Position(0.4f, 0.5909091f);
    @NonNull
    private static final Position point_x28_y59 = new Position(0.28f, 0.5909091f);
    @NonNull
    private static final Position point_x28_y50 = new Position(0.28f, 0.5f);
    @NonNull
    private static final Position point_x24_y50 = new Position(0.24000001f, 0.5f);
    @NonNull
    private static final Position point_x20_y59 = new Position(0.2f, 0.5909091f);
    @NonNull
    private static final Position point_x15_y55 = new Position(0.15f, 0.54545456f);
    @NonNull
    private static final Position point_x10_y55 = new Position(0.1f, 0.54545456f);
    @NonNull
    private static final Position point_x8_y59 = new Position(0.08f, 0.5909091f);
    @NonNull
    private static final Position point_x8_y50 = new Position(0.08f, 0.5f);
    @NonNull
    private static final Position point_x4_y59 = new Position(0.04f, 0.5909091f);
    @NonNull
    private static final Position point_x4_y50 = new Position(0.04f, 0.5f);
    @NonNull
    private static final Position point_x4_y55 = new Position(0.04f, 0.54545456f);
    /**
     * Band of points with y between about 0.41 and 0.45.
     */
    @NonNull
    private static final Position point_x72_y45 = new Position(0.72f, 0.45454547f);
    @NonNull
    private static final Position point_x65_y45 = new Position(0.65000004f, 0.45454547f);
    @NonNull
    private static final Position point_x60_y45 = new Position(0.6f, 0.45454547f);
    @NonNull
    private static final Position point_x52_y45 = new Position(0.52000004f, 0.45454547f);
    @NonNull
    private static final Position point_x52_y41 = new Position(0.52000004f, 0.40909094f);
    @NonNull
    private static final Position point_x40_y45 = new Position(0.4f, 0.45454547f);
    @NonNull
    private static final Position point_x40_y41 = new Position(0.4f, 0.40909094f);
    @NonNull
    private static final Position point_x40_y36 = new Position(0.4f, 0.36363637f);
    @NonNull
    private static final Position point_x28_y45 = new Position(0.28f, 0.45454547f);
    @NonNull
    private static final Position point_x28_y41 = new Position(0.28f, 0.40909094f);
    @NonNull
    private static final Position point_x20_y45 = new Position(0.2f, 0.45454547f);
    @NonNull
    private static final Position point_x15_y45 = new Position(0.15f, 0.45454547f);
    @NonNull
    private static final Position point_x8_y45 = new Position(0.08f, 0.45454547f);
    /**
     * Band of points with y between about 0.23 and 0.32.
     */
    @NonNull
    private static final Position point_x65_y32 = new Position(0.65000004f, 0.3181818f);
    @NonNull
    private static final Position point_x60_y23 = new Position(0.6f, 0.22727273f);
    @NonNull
    private static final Position point_x56_y27 = new Position(0.56f, 0.27272725f);
    @NonNull
    private static final Position point_x56_y23 = new Position(0.56f, 0.22727273f);
    @NonNull
    private static final Position point_x52_y32 = new Position(0.52000004f, 0.3181818f);
    @NonNull
    private static final Position point_x52_y23 = new Position(0.52000004f, 0.22727273f);
    @NonNull
    private static final Position point_x40_y32 = new Position(0.4f, 0.3181818f);
    @NonNull
    private static final Position point_x40_y27 = new Position(0.4f, 0.27272725f);
    @NonNull
    private static final Position point_x40_y23 = new Position(0.4f, 0.22727273f);
    @NonNull
    private static final Position point_x28_y32 = new Position(0.28f, 0.3181818f);
    @NonNull
    private static final Position point_x28_y23 = new Position(0.28f, 0.22727273f);
    @NonNull
    private static final Position point_x24_y27 = new Position(0.24000001f, 0.27272725f);
    @NonNull
    private static final Position point_x24_y23 = new Position(0.24000001f, 0.22727273f);
    @NonNull
    private static final Position point_x20_y23 = new Position(0.2f, 0.22727273f);
    @NonNull
    private static final Position point_x15_y32 = new Position(0.15f, 0.3181818f);
    /**
     * Lowest band: every point here has y about 0.18.
     */
    @NonNull
    private static final Position point_x60_y18 = new Position(0.6f, 0.18181819f);
    @NonNull
    private static final Position point_x52_y18 = new Position(0.52000004f, 0.18181819f);
    @NonNull
    private static final Position point_x40_y18 = new Position(0.4f, 0.18181819f);
    @NonNull
    private static final Position point_x28_y18 = new Position(0.28f, 0.18181819f);
    @NonNull
    private static final Position point_x20_y18 = new Position(0.2f, 0.18181819f);
    /**
     * One array per type accepted by selectPositions, with the digits in each name matching its
     * case value. Entries are order-sensitive, so index i in one array corresponds to index i in
     * every other array.
     */
    @NonNull
    private static final Position[] orderedPositions31312;
    @NonNull
    private static final Position[] orderedPositions343;
    @NonNull
    private static final Position[] orderedPositions3412;
    @NonNull
    private static final Position[] orderedPositions3421;
    @NonNull
    private static final Position[] orderedPositions352;
    @NonNull
    private static final Position[] orderedPositions3511;
    @NonNull
    private static final Position[] orderedPositions442;
    @NonNull
    private static final Position[] orderedPositions451;
    @NonNull
    private static final Position[] orderedPositions4411;
    @NonNull
    private static final Position[] orderedPositions4141;
    @NonNull
    private static final Position[] orderedPositions4222;
    @NonNull
    private static final Position[] orderedPositions4231;
    @NonNull
    private static final Position[] orderedPositions4321;
    @NonNull
    private static final Position[] orderedPositions41212;
    @NonNull
    private static final Position[] orderedPositions433;
    @NonNull
    private static final Position[] orderedPositions532;
    @NonNull
    private static final Position[] orderedPositions541;
    @NonNull
    private static final Position[] orderedPositions31213;
    @NonNull
    private static final Position[] orderedPositions3142;
    @NonNull
    private static final Position[] orderedPositions4132;
    @NonNull
    private static final Position[] orderedPositions4240;
    @NonNull
    private static final Position[] orderedPositions4312;

    /**
     * This block runs after the point fields above it, because static initializers run in textual
     * order. If any point declaration were moved below this block, its slot in these arrays would
     * be null. Each array has eleven entries, and entry 0 is always point_x40_y100. In most arrays
     * entries 1 and 2 mirror each other around x = 0.4: in orderedPositions343 they are 0.72 and
     * 0.08, summing to 0.8. In orderedPositions31213, 4132, 4240 and 4312 the left point comes
     * first at index 1 instead of the right one.
     */
    static
    {
        //31312
        orderedPositions31312 = new Position[] {point_x40_y100, point_x70_y55, point_x10_y55, point_x15_y82, point_x40_y82, point_x65_y82, point_x40_y64, point_x40_y45, point_x40_y27, point_x20_y18, point_x60_y18};
        //343
        orderedPositions343 = new Position[] {point_x40_y100, point_x72_y50, point_x8_y50, point_x20_y86, point_x40_y86, point_x60_y86, point_x52_y50, point_x28_y50, point_x40_y23, point_x60_y23, point_x20_y23};
        //3412
        orderedPositions3412 = new Position[] {point_x40_y100, point_x72_y59, point_x8_y59, point_x20_y82, point_x40_y82, point_x60_y82, point_x52_y59, point_x28_y59, point_x40_y41, point_x52_y23, point_x28_y23};
        //3421
        orderedPositions3421 = new Position[] {point_x40_y100, point_x72_y59, point_x8_y59, point_x20_y82, point_x40_y82, point_x60_y82, point_x52_y59, point_x28_y59, point_x40_y23, point_x52_y41, point_x28_y41};
        //352
        orderedPositions352 = new Position[] {point_x40_y100, point_x72_y50, point_x8_y50, point_x20_y86, point_x40_y86, point_x60_y86, point_x56_y50, point_x24_y50, point_x24_y23, point_x56_y23, point_x40_y41};
        //3511
        orderedPositions3511 = new Position[] {point_x40_y100, point_x76_y59, point_x4_y59, point_x15_y82, point_x40_y82, point_x65_y82, point_x60_y59, point_x20_y59, point_x40_y18, point_x40_y36, point_x40_y59};
        //442
        orderedPositions442 = new Position[] {point_x40_y100, point_x80_y86, point_x0_y86, point_x52_y59, point_x56_y86, point_x24_y86, point_x76_y59, point_x28_y59, point_x28_y32, point_x52_y32, point_x4_y59};
        //451
        orderedPositions451 = new Position[] {point_x40_y100, point_x80_y91, point_x0_y91, point_x52_y64, point_x60_y91, point_x20_y91, point_x76_y55, point_x28_y64, point_x40_y23, point_x40_y45, point_x4_y55};
        //4411
        orderedPositions4411 = new Position[] {point_x40_y100, point_x80_y91, point_x0_y91, point_x52_y70, point_x60_y91, point_x20_y91, point_x76_y70, point_x28_y70, point_x40_y23, point_x40_y45, point_x4_y70};
        //4141
        orderedPositions4141 = new Position[] {point_x40_y100, point_x80_y91, point_x0_y91, point_x40_y70, point_x60_y91, point_x20_y91, point_x76_y50, point_x56_y50, point_x40_y23, point_x24_y50, point_x4_y50};
        //4222
        orderedPositions4222 = new Position[] {point_x40_y100, point_x80_y91, point_x0_y91, point_x52_y68, point_x60_y91, point_x20_y91, point_x52_y45, point_x28_y68, point_x28_y23, point_x52_y23, point_x28_y45};
        //4231
        orderedPositions4231 = new Position[] {point_x40_y100, point_x80_y91, point_x0_y91, point_x20_y64, point_x60_y91, point_x20_y91, point_x72_y45, point_x60_y64, point_x40_y23, point_x40_y45, point_x8_y45};
        //4321
        orderedPositions4321 = new Position[] {point_x40_y100, point_x80_y91, point_x0_y91, point_x40_y68, point_x60_y91, point_x20_y91, point_x20_y68, point_x60_y68, point_x40_y23, point_x52_y45, point_x28_y45};
        //41212
        orderedPositions41212 = new Position[] {point_x40_y100, point_x80_y91, point_x0_y91, point_x40_y70, point_x60_y91, point_x20_y91, point_x70_y55, point_x40_y36, point_x20_y18, point_x60_y18, point_x10_y55};
        //433
        orderedPositions433 = new Position[] {point_x40_y100, point_x80_y86, point_x0_y86, point_x40_y59, point_x56_y86, point_x24_y86, point_x65_y55, point_x15_y55, point_x40_y32, point_x65_y32, point_x15_y32};
        //532
        orderedPositions532 = new Position[] {point_x40_y100, point_x80_y86, point_x0_y86, point_x20_y86, point_x40_y86, point_x60_y86, point_x72_y45, point_x40_y45, point_x28_y18, point_x52_y18, point_x8_y45};
        //541
        orderedPositions541 = new Position[] {point_x40_y100, point_x80_y86, point_x0_y86, point_x20_y86, point_x40_y86, point_x60_y86, point_x72_y45, point_x52_y45, point_x40_y18, point_x28_y45, point_x8_y45};
        //31213
        orderedPositions31213 = new Position[] {point_x40_y100, point_x15_y45, point_x65_y45, point_x60_y82, point_x40_y82, point_x20_y82, point_x40_y36, point_x40_y64, point_x40_y18, point_x20_y18, point_x60_y18};
        //3142
        orderedPositions3142 = new Position[] {point_x40_y100, point_x72_y45, point_x8_y45, point_x40_y82, point_x60_y82, point_x20_y82, point_x52_y45, point_x40_y64, point_x56_y27, point_x24_y27, point_x28_y45};
        //4132
        orderedPositions4132 = new Position[] {point_x40_y100, point_x0_y91, point_x80_y91, point_x40_y64, point_x20_y91, point_x60_y91, point_x20_y45, point_x40_y45, point_x24_y27, point_x56_y27, point_x60_y45};
        //4240
        orderedPositions4240 = new Position[] {point_x40_y100, point_x0_y91, point_x80_y91, point_x24_y64, point_x20_y91, point_x60_y91, point_x8_y45, point_x56_y64, point_x28_y45, point_x52_y45, point_x72_y45};
        //4312
        orderedPositions4312 = new Position[] {point_x40_y100, point_x0_y91, point_x80_y91, point_x40_y64, point_x20_y91, point_x60_y91, point_x20_y64, point_x40_y45, point_x24_y27, point_x56_y27, point_x60_y64};
    }

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private PositionUtil()
    {
        //do nothing.
    }

    /**
     * Splits a height into 5.5 equal parts using float division, so a fractional result is kept.
     */
    public static float divideByFiveAndHalf(int screenHeight)
    {
        // Example: 1100 gives 200.0 and 1001 gives 182.0. A height of 0 gives 0.
        return screenHeight / 5.5f;
    }

    /**
     * The division here is integer division, and the truncated result is only widened to float
     * afterwards, so any fractional part is lost.
     */
    public static float divideByFive(int screenHeight)
    {
        // Example: 1001 / 5 yields 200 in int arithmetic and is returned as 200.0f, not 200.2f.
        return screenHeight / 5;
    }

    /**
     * Returns the static array for a known type, so callers share the same instance. Writing into
     * the returned array would change the positions seen by every later caller of the same type.
     * For an unknown type the result is an empty array rather than null.
     */
    public static Position[] selectPositions(int minigameType)
    {
        // Each supported type is matched by its exact int value. A new type needs both a new array
        // in the static block and a case here.
        switch (minigameType)
        {
            case 31312:
                return orderedPositions31312;
            case 343:
                return orderedPositions343;
            case 3412:
                return orderedPositions3412;
            case 3421:
                return orderedPositions3421;
            case 352:
                return orderedPositions352;
            case 3511:
                return orderedPositions3511;
            case 442:
                return orderedPositions442;
            case 451:
                return orderedPositions451;
            case 4411:
                return orderedPositions4411;
            case 4141:
                return orderedPositions4141;
            case 4222:
                return orderedPositions4222;
            case 4231:
                return orderedPositions4231;
            case 4321:
                return orderedPositions4321;
            case 41212:
                return orderedPositions41212;
            case 433:
                return orderedPositions433;
            case 532:
                return orderedPositions532;
            case 541:
                return orderedPositions541;
            case 31213:
                return orderedPositions31213;
            case 3142:
                return orderedPositions3142;
            case 4132:
                return orderedPositions4132;
            case 4240:
                return orderedPositions4240;
            case 4312:
                return orderedPositions4312;
        }
        // Reached for any unlisted type, for example 0 or 999. A fresh zero-length array lets
        // callers loop without a null check, but they get no positions.
        return new Position[0];
    }
}
