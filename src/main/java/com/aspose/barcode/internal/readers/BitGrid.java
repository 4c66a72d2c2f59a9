package com.aspose.barcode.internal.readers;

/**
 * Rows of module cells sampled from a symbol; a set cell is a dark module.
 */
public class BitGrid {
    private final int width;
    private final boolean[][] cells;

    public BitGrid(int width, int height) {
        this.width = width;
        // Indexed row first, cells[row][column]; every cell starts light.
        this.cells = new boolean[height][width];
    }

    /**
     * A square grid of size by size cells.
     */
    public BitGrid(int size) {
        this(size, size);
    }

    public void set(int row, int column) {
        cells[row][column] = true;
    }

    public void setValue(int row, int column, boolean value) {
        cells[row][column] = value;
    }

    public boolean get(int row, int column) {
        // Columns at or past the width read as light, so reading past a row's right end gives 0
        // bits; a row outside the grid still throws.
        return column < width && cells[row][column];
    }

    public int getRowCount() {
        return cells.length;
    }

    public int getWidth() {
        return width;
    }
}
