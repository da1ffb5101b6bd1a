/*
 * Holds a mutable pair of column and row counts for a grid.
 */
package app.collage.editor;

public class GridSize {

    public int columns;
    public int rows;

    public GridSize(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
