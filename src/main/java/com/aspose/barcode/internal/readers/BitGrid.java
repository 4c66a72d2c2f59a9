package com.aspose.barcode.internal.readers;

/**
 * Rows of module cells sampled from a symbol; a set cell is a dark module.
 */
class BitGrid {
    private final int width;
    private final boolean[][] cells;

    public BitGrid(int width, int height) {
        this.width = width;
        this.cells = new boolean[height][width];
    }

    public void set(int row, int column) {
        cells[row][column] = true;
    }

    public boolean get(int row, int column) {
        return column < width && cells[row][column];
    }

    public int getRowCount() {
        return cells.length;
    }
}
