/*
 * Holds GS1 DataBar layout settings: an aspect ratio that defaults to 1, and column and row counts
 * that default to 0.
 */
package com.aspose.barcode.generation;

/**
 * GS1 DataBar options.
 */
public class DataBarParameters {
    private float aspectRatio = 1;
    /**
     * The setters store any int, with no range check.
     */
    private int columns = 0;
    private int rows = 0;

    DataBarParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        columns = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }
}
