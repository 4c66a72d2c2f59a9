/*
 * Holds Data Matrix options over BaseSettings: symbol rows and columns, error-correction type,
 * encode mode, a GS1 flag, a text Encoding and a macro character. Every field is a plain stored
 * value with no checks, so rows and columns are not validated against each other here.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.text.Encoding;

public class DataMatrixSettings extends BaseSettings {
    /**
     * Both dimensions default to 0 when they are never set.
     */
    private int symbolRows;
    private int symbolColumns;
    private DataMatrixEccType eccType;
    private DataMatrixEncodeMode encodeMode;
    /**
     * Defaults to false and is stored apart from the inherited validationStrict and checksum
     * fields.
     */
    private boolean gs1Enabled;
    private Encoding encoding;
    /**
     * Stays null unless setMacroCharacter is called.
     */
    private MacroCharacter macroCharacter;

    public int getSymbolRows() {
        return symbolRows;
    }

    public void setSymbolRows(int value) {
        symbolRows = value;
    }

    public int getSymbolColumns() {
        return symbolColumns;
    }

    public void setSymbolColumns(int value) {
        symbolColumns = value;
    }

    public DataMatrixEccType getEccType() {
        return eccType;
    }

    public void setEccType(DataMatrixEccType value) {
        eccType = value;
    }

    public DataMatrixEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(DataMatrixEncodeMode value) {
        encodeMode = value;
    }

    public boolean getGs1Enabled() {
        return gs1Enabled;
    }

    public void setGs1Enabled(boolean value) {
        gs1Enabled = value;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding value) {
        encoding = value;
    }

    public MacroCharacter getMacroCharacter() {
        return macroCharacter;
    }

    public void setMacroCharacter(MacroCharacter value) {
        this.macroCharacter = value;
    }
}
