/*
 * Adds a single interpreting-type option to BaseSettings; it stays null until setInterpretingType
 * is called, and only the default constructor exists.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;

public class CustomerInformationSettings extends BaseSettings {
    private CustomerInformationInterpretingType interpretingType;

    public CustomerInformationInterpretingType getInterpretingType() {
        return interpretingType;
    }

    public void setInterpretingType(CustomerInformationInterpretingType value) {
        interpretingType = value;
    }
}
