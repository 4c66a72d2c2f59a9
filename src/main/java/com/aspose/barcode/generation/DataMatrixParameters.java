package com.aspose.barcode.generation;

import java.nio.charset.Charset;

/**
 * DataMatrix options.
 */
public class DataMatrixParameters {
    private float aspectRatio = 1;
    private DataMatrixEccType dataMatrixEcc = DataMatrixEccType.ECC_200;
    private DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.AUTO;
    private int columns = 0;
    private int rows = 0;
    private Charset codeTextEncoding;

    DataMatrixParameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    public DataMatrixEccType getDataMatrixEcc() {
        return dataMatrixEcc;
    }

    public void setDataMatrixEcc(DataMatrixEccType value) {
        dataMatrixEcc = value;
    }

    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return dataMatrixEncodeMode;
    }

    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        dataMatrixEncodeMode = value;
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

    public Charset getCodeTextEncoding() {
        return codeTextEncoding;
    }

    public void setCodeTextEncoding(Charset value) {
        codeTextEncoding = value;
    }
}
