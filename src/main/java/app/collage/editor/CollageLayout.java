/*
 * Builds collage layouts from an integer material code and a canvas size. The static factory
 * createCollage is the entry point and works in one of two ways: it copies a single cell group out
 * of a freshly built LayoutTemplate into a plain CollageLayout, or it constructs one of the
 * subclasses sized to the canvas. The template branch also writes the static scale, so each such
 * call changes the value every later reader sees, whichever layout they hold. The static
 * previewIcons table of drawable-backed Cells, in nine rows, sits beside the factory, but
 * createCollage does not read it.
 */
package app.collage.editor;

import com.syneno.photocollage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base layout type. Subclasses such as NinePanelCollage fill cellGroups in their own constructors,
 * while the factory fills it directly for template layouts.
 */
public class CollageLayout {
    /**
     * Shared by all instances and starts at 1. The template branch sets it to 0.7 for material 1,
     * to 0.95 for materials 3 and 5, and to 1 for the other handled codes. The subclass branch and
     * unhandled codes leave it unchanged.
     */
    public static float scale = 1f;
    /**
     * Nine rows of preview Cells, each built from a drawable resource, and some built with the
     * two-argument constructor passing true. Row lengths differ (8, 12, 18, 18, 19, 13, 10, 16,
     * 9), so any index into a row has to be checked against that row's own length.
     */
    public static Cell[][] previewIcons = {
            new Cell[]{
                    new Cell(R.drawable.collage1_0),
                    new Cell(R.drawable.collage1_1),
                    new Cell(R.drawable.collage1_2),
                    new Cell(R.drawable.collage1_3),
                    new Cell(R.drawable.collage1_4),
                    new Cell(R.drawable.collage1_5),
                    new Cell(R.drawable.collage1_6),
                    new Cell(R.drawable.collage1_7)},
            new Cell[]{
                    new Cell(R.drawable.collage_2_0),
                    new Cell(R.drawable.collage_2_1),
                    new Cell(R.drawable.collage_2_2),
                    new Cell(R.drawable.collage_2_3, true),
                    new Cell(R.drawable.collage_2_4, true),
                    new Cell(R.drawable.collage_2_5),
                    new Cell(R.drawable.collage_2_6, true),
                    new Cell(R.drawable.collage_2_7, true),
                    new Cell(R.drawable.collage_2_8),
                    new Cell(R.drawable.collage_2_9, true),
                    new Cell(R.drawable.collage_2_10),
                    new Cell(R.drawable.collage_2_11,true)},
            new Cell[]{
                    new Cell(R.drawable.collage_3_0),
                    new Cell(R.drawable.collage_3_1),
                    new Cell(R.drawable.collage_3_2),
                    new Cell(R.drawable.collage_3_3, true),
                    new Cell(R.drawable.collage_3_4),
                    new Cell(R.drawable.collage_3_5, true),
                    new Cell(R.drawable.collage_3_6),
                    new Cell(R.drawable.collage_3_7),
                    new Cell(R.drawable.collage_3_8, true),
                    new Cell(R.drawable.collage_3_9),
                    new Cell(R.drawable.collage_3_10),
                    new Cell(R.drawable.collage_3_11),
                    new Cell(R.drawable.collage_3_12),
                    new Cell(R.drawable.collage_3_13),
                    new Cell(R.drawable.collage_3_14),
                    new Cell(R.drawable.collage_3_15),
                    new Cell(R.drawable.collage_3_16, true),
                    new Cell(R.drawable.collage_3_17)},
            new Cell[]{
                    new Cell(R.drawable.collage_4_0),
                    new Cell(R.drawable.collage_4_1),
                    new Cell(R.drawable.collage_4_2),
                    new Cell(R.drawable.collage_4_3),
                    new Cell(R.drawable.collage_4_4),
                    new Cell(R.drawable.collage_4_5, true),
                    new Cell(R.drawable.collage_4_6, true),
                    new Cell(R.drawable.collage_4_7, true),
                    new Cell(R.drawable.collage_4_8),
                    new Cell(R.drawable.collage_4_9),
                    new Cell(R.drawable.collage_4_10),
                    new Cell(R.drawable.collage_4_11),
                    new Cell(R.drawable.collage_4_12),
                    new Cell(R.drawable.collage_4_13),
                    new Cell(R.drawable.collage_4_14),
                    new Cell(R.drawable.collage_4_15),
                    new Cell(R.drawable.collage_4_16, true),
                    new Cell(R.drawable.collage_4_17)},
            new Cell[]{
                    new Cell(R.drawable.collage_5_0, true),
                    new Cell(R.drawable.collage_5_1, true),
                    new Cell(R.drawable.collage_5_2),
                    new Cell(R.drawable.collage_5_3),
                    new Cell(R.drawable.collage_5_4),
                    new Cell(R.drawable.collage_5_5),
                    new Cell(R.drawable.collage_5_6),
                    new Cell(R.drawable.collage_5_7),
                    new Cell(R.drawable.collage_5_8, true),
                    new Cell(R.drawable.collage_5_9),
                    new Cell(R.drawable.collage_5_10),
                    new Cell(R.drawable.collage_5_11),
                    new Cell(R.drawable.collage_5_12),
                    new Cell(R.drawable.collage_5_13),
                    new Cell(R.drawable.collage_5_14),
                    new Cell(R.drawable.collage_5_15),
                    new Cell(R.drawable.collage_5_16),
                    new Cell(R.drawable.collage_5_17),
                    new Cell(R.drawable.collage_5_18)},
            new Cell[]{
                    new Cell(R.drawable.collage_6_0),
                    new Cell(R.drawable.collage_6_1),
                    new Cell(R.drawable.collage_6_2, true),
                    new Cell(R.drawable.collage_6_3),
                    new Cell(R.drawable.collage_6_4),
                    new Cell(R.drawable.collage_6_5, true),
                    new Cell(R.drawable.collage_6_6),
                    new Cell(R.drawable.collage_6_7),
                    new Cell(R.drawable.collage_6_8),
                    new Cell(R.drawable.collage_6_9),
                    new Cell(R.drawable.collage_6_10),
                    new Cell(R.drawable.collage_6_11),
                    new Cell(R.drawable.collage_6_12, true)},
            new Cell[]{
                    new Cell(R.drawable.collage_7_0),
                    new Cell(R.drawable.collage_7_1),
                    new Cell(R.drawable.collage_7_2),
                    new Cell(R.drawable.collage_7_3),
                    new Cell(R.drawable.collage_7_4),
                    new Cell(R.drawable.collage_7_5, true),
                    new Cell(R.drawable.collage_7_6),
                    new Cell(R.drawable.collage_7_7, true),
                    new Cell(R.drawable.collage_7_8),
                    new Cell(R.drawable.collage_7_9)},
            new Cell[]{
                    new Cell(R.drawable.collage_8_0),
                    new Cell(R.drawable.collage_8_1),
                    new Cell(R.drawable.collage_8_2),
                    new Cell(R.drawable.collage_8_3),
                    new Cell(R.drawable.collage_8_4),
                    new Cell(R.drawable.collage_8_5),
                    new Cell(R.drawable.collage_8_6),
                    new Cell(R.drawable.collage_8_7),
                    new Cell(R.drawable.collage_8_8),
                    new Cell(R.drawable.collage_8_9),
                    new Cell(R.drawable.collage_8_10),
                    new Cell(R.drawable.collage_8_11),
                    new Cell(R.drawable.collage_8_12),
                    new Cell(R.drawable.collage_8_13),
                    new Cell(R.drawable.collage_8_14, true),
                    new Cell(R.drawable.collage_8_15)},
            new Cell[]{
                    new Cell(R.drawable.collage_9_0),
                    new Cell(R.drawable.collage_9_1),
                    new Cell(R.drawable.collage_9_2),
                    new Cell(R.drawable.collage_9_3, true),
                    new Cell(R.drawable.collage_9_4),
                    new Cell(R.drawable.collage_9_5),
                    new Cell(R.drawable.collage_9_6),
                    new Cell(R.drawable.collage_9_7, true),
                    new Cell(R.drawable.collage_9_8)},

    };
    /**
     * Raw List of cell groups. The template branch stores LayoutTemplate groups here and
     * NinePanelCollage stores PathGroup objects. The field has no initializer, so it stays null
     * until a constructor or the factory assigns it.
     */
    public List cellGroups;

    /**
     * material picks the design, and width and height size the canvas. layout chooses the template
     * branch (true) or the subclass branch (false). The recognised codes differ by branch: 1 to 10
     * for templates and 1 to 9 for subclasses.
     */
    public static CollageLayout createCollage(int material, int width, int height, boolean layout) {
        CollageLayout collage;
        if (layout) {
            // A plain base instance with its own empty list, so the chosen template group is its
            // only content.
            collage = new CollageLayout();
            collage.cellGroups = new ArrayList<>();
            // The whole template is built on each call although only one group is kept. The
            // indices used below run from 0 to 12, so the template needs at least 13 groups or get
            // throws IndexOutOfBoundsException.
            LayoutTemplate template = new LayoutTemplate(width, height);
            // A material outside 1 to 10 matches no case. cellGroups then stays empty and scale
            // keeps its previous value.
            switch (material) {
                case 1:
                    collage.cellGroups.add(template.cellGroups.get(0));
                    // Only material 1 gets 0.7, the smallest scale the factory sets.
                    scale = 0.7f;
                    break;
                case 2:
                    // Only a strictly taller canvas counts as portrait and takes group 2. A square
                    // canvas, for example 1080 by 1080, falls to the else branch and gets group 1.
                    if (height > width) {
                        collage.cellGroups.add(template.cellGroups.get(2));
                    } else {
                        collage.cellGroups.add(template.cellGroups.get(1));
                    }
                    scale = 1f;
                    break;
                case 3:
                    collage.cellGroups.add(template.cellGroups.get(3));
                    scale = 0.95f;
                    break;
                case 4:
                    collage.cellGroups.add(template.cellGroups.get(4));
                    scale = 1f;
                    break;
                case 5:
                    collage.cellGroups.add(template.cellGroups.get(5));
                    scale = 0.95f;
                    break;
                case 6:
                    // Portrait takes group 6, and landscape or square takes group 7. Case 7 below
                    // does the same with groups 8 and 9. Note that case 2 above puts portrait on
                    // the higher index the same way.
                    if (height > width) {
                        collage.cellGroups.add(template.cellGroups.get(6));
                    } else {
                        collage.cellGroups.add(template.cellGroups.get(7));
                    }
                    scale = 1f;
                    break;
                case 7:
                    if (height > width) {
                        collage.cellGroups.add(template.cellGroups.get(8));
                    } else {
                        collage.cellGroups.add(template.cellGroups.get(9));
                    }
                    scale = 1f;
                    break;
                case 8:
                    collage.cellGroups.add(template.cellGroups.get(10));
                    scale = 1f;
                    break;
                case 9:
                    collage.cellGroups.add(template.cellGroups.get(11));
                    scale = 1f;
                    break;
                case 10:
                    collage.cellGroups.add(template.cellGroups.get(12));
                    scale = 1f;
                    break;
            }
        } else {
            // Each material code maps to a subclass built at the given size. scale is not touched
            // on this branch, so it keeps whatever the last template call set.
            if (material == 1) {
                collage = new ShapeMaskLayout(width, height);
            } else if (material == 2) {
                collage = new SplitLayout(width, height);
            } else if (material == 3) {
                collage = new MosaicLayout(width, height);
            } else if (material == 4) {
                collage = new TileLayout(width, height);
            } else if (material == 5) {
                collage = new GlyphShape(width, height);
            } else if (material == 6) {
                collage = new GlyphGrid(width, height);
            } else if (material == 7) {
                collage = new MosaicGrid(width, height);
            } else if (material == 8) {
                collage = new GridGlyph(width, height);
            } else if (material == 9) {
                // Material 9 builds NinePanelCollage, whose constructor computes all of its
                // groups.
                collage = new NinePanelCollage(width, height);
            } else {
                // Any other code, including 0, negative codes and 10, falls back to the same
                // layout as material 1.
                collage = new ShapeMaskLayout(width, height);
            }
        }
        // Never null, because both branches assign collage on every path.
        return collage;
    }
}
