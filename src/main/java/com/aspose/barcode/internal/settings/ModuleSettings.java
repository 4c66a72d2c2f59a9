/*
 * Adds one int moduleSize to BaseSettings; it defaults to 0 and is not checked.
 */
package com.aspose.barcode.internal.settings;

public class ModuleSettings extends BaseSettings {
    private int moduleSize;

    public int getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(int value) {
        moduleSize = value;
    }
}
