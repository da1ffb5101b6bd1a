/*
 * Holds two public static int tables, thumbIds and iconIds, with 20 entries each. Because their
 * lengths match, a shared index from 0 to 19 is valid in either table; changing one table's length
 * breaks that pairing. The fields are not final, so an assignment elsewhere replaces a whole
 * table.
 */
package app.frame.select;

public class FrameResIds {

    public static int[] thumbIds = new int[]{
            2131166034,
            2131166027,
            2131166025,
            2131166028,
            2131166029,
            2131166030,
            2131166031,
            2131166032,
            2131166033,
            2131166026,
            2131166015,
            2131166017,
            2131166018,
            2131166019,
            2131166020,
            2131166021,
            2131166022,
            2131166023,
            2131166024,
            2131166016
    };

    public static int[] iconIds = new int[]{
            2131165895,
            2131165888,
            2131165886,
            2131165889,
            2131165890,
            2131165891,
            2131165892,
            2131165893,
            2131165894,
            2131165887,
            2131165876,
            2131165878,
            2131165879,
            2131165880,
            2131165881,
            2131165882,
            2131165883,
            2131165884,
            2131165885,
            2131165877
    };
}
