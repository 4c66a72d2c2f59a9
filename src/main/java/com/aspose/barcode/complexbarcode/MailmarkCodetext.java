package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.FormatUtil;

/**
 * Represents the Mailmark® codetext.
 */
public final class MailmarkCodetext
        implements IComplexCodetext {
    /**
     * 0 means a 2-digit supply chain ID and 1 means a 6-digit one. validate derives it from the
     * ID, and initFromString derives it from the text length.
     */
    private int supplyChainMode;
    private int format;
    private int versionID;
    private String serviceClass;
    private int supplyChainID;
    private int itemID;
    private String destinationPostCodePlusDPS;

    /**
     * Gets supply chain mode. Supply chain ID could be two digits or six digits,
     * so we have to support two types of codetext.
     */
    int getSupplyChainMode() {
        return supplyChainMode;
    }

    /**
     * Sets supply chain mode. Supply chain ID could be two digits or six digits,
     * so we have to support two types of codetext.
     */
    void setSupplyChainMode(int value) {
        supplyChainMode = value;
    }

    /**
     * Gets the “Format” field, the field length is fixed to 1 symbol.
     */
    public int getFormat() {
        return format;
    }

    /**
     * Sets the “Format” field, the field length is fixed to 1 symbol.
     */
    public void setFormat(int value) {
        format = value;
    }

    /**
     * Gets the “VersionID” field, the field length is fixed to 1 symbol.
     */
    public int getVersionID() {
        return versionID;
    }

    /**
     * Sets the “VersionID” field, the field length is fixed to 1 symbol.
     */
    public void setVersionID(int value) {
        versionID = value;
    }

    /**
     * Gets the “Service Class” field, the field length is fixed to 1 symbol.
     */
    public String getClass_() {
        return serviceClass;
    }

    /**
     * Sets the “Service Class” field, the field length is fixed to 1 symbol.
     */
    public void setClass(String value) {
        serviceClass = value;
    }

    /**
     * Gets the "Supply Chain ID" field, the field length is fixed to 2 or 6 symbols, depending on ID value.
     */
    public int getSupplychainID() {
        return supplyChainID;
    }


    /**
     * Sets the "Supply Chain ID" field, the field length is fixed to 2 or 6 symbols, depending on ID value.
     */
    public void setSupplychainID(int value) {
        supplyChainID = value;
    }

    /**
     * Gets the "Item ID" field, the field length is fixed to 8 symbols.
     */
    public int getItemID() {
        return itemID;
    }

    /**
     * Sets the "Item ID" field, the field length is fixed to 8 symbols.
     */
    public void setItemID(int value) {
        itemID = value;
    }

    /**
     * Gets the "Destination Post code plus DPS" field, its length is from 4 to 9 symbols.
     */
    public final String getDestinationPostCodePlusDPS() {
        return destinationPostCodePlusDPS;
    }

    /**
     * Sets the "Destination Post code plus DPS" field, its length is from 4 to 9 symbols.
     */
    public void setDestinationPostCodePlusDPS(String value) {
        destinationPostCodePlusDPS = value;
    }

    /**
     * Initializes a new instance of the MailmarkCodetext class.
     */
    public MailmarkCodetext() {
        // Format and supply chain ID default to 0, and the service class to "", so it must be set
        // before the codetext can be built.
        setVersionID(1);
        setClass("");
        setDestinationPostCodePlusDPS("");
    }

    /**
     * Returns constructed codetext for the complex code.
     */
    public String getConstructedCodetext() {
        validate();
        TextBuilder builder = new TextBuilder();
        builder.append(getFormat());
        builder.append(getVersionID());
        builder.append(getClass_());
        // validate has just set the mode, so exactly one of these branches runs.
        if (getSupplyChainMode() == 0) {
            builder.append(FormatUtil.format(getSupplychainID(), "D2"));
        } else if (getSupplyChainMode() == 1) {
            builder.append(FormatUtil.format(getSupplychainID(), "D6"));
        }
        builder.append(FormatUtil.format(getItemID(), "D8"));
        // Padding to 9 gives a total of 3 + 2 + 8 + 9 = 22 characters in mode 0, or 26 in mode 1.
        // initFromString uses those totals to detect the mode.
        builder.append(ArrayUtil.padRight(getDestinationPostCodePlusDPS(), 9, ' '));
        return builder.toString();
    }

    /**
     * Initializes mailmark codetext from its string representation.
     */
    public void initFromString(String constructedCodetext) {
        String data;
        // The length alone picks the mode. Texts of up to 22 characters are padded, so a short
        // destination field is accepted.
        if (constructedCodetext.length() <= 22) {
            setSupplyChainMode(0);
            data = ArrayUtil.padRight(constructedCodetext, 22, ' ');
        } else if (constructedCodetext.length() <= 26) {
            setSupplyChainMode(1);
            data = ArrayUtil.padRight(constructedCodetext, 26, ' ');
        } else {
            throw new BarCodeException("Incorrect codetext!");
        }

        int offset = 0;
        setFormat(FormatUtil.parseInt(ArrayUtil.substring(data, offset, 1)));
        offset = offset + 1;
        setVersionID(FormatUtil.parseInt(ArrayUtil.substring(data, offset, 1)));
        offset = offset + 1;
        setClass(ArrayUtil.substring(data, offset, 1));
        offset = offset + 1;
        if (getSupplyChainMode() == 0) {
            setSupplychainID(FormatUtil.parseInt(ArrayUtil.substring(data, offset, 2)));
            offset = offset + 2;
        } else if (getSupplyChainMode() == 1) {
            setSupplychainID(FormatUtil.parseInt(ArrayUtil.substring(data, offset, 6)));
            offset = offset + 6;
        }

        setItemID(FormatUtil.parseInt(ArrayUtil.substring(data, offset, 8)));
        offset = offset + 8;
        setDestinationPostCodePlusDPS(ArrayUtil.substring(data, offset, 9));
    }

    /**
     * Gets barcode type.
     */
    public BaseEncodeType getBarcodeType() {
        return EncodeTypes.MAILMARK;
    }

    private void validate() {
        validateRange(getFormat(), 0, 4);
        validateRange(getVersionID(), 1, 4);
        // The service class must be exactly one character, so the empty default set in the
        // constructor fails validation until it is set.
        validateLength(getClass_(), 1, 1);
        // The mode is chosen from the value. For example, 100 uses 6 digits, but 5 is written as
        // "05".
        if (getSupplychainID() <= 99) {
            setSupplyChainMode(0);
            validateRange(getSupplychainID(), 0, 99);
        } else {
            setSupplyChainMode(1);
            validateRange(getSupplychainID(), 0, 999999);
        }

        validateRange(getItemID(), 0, 99999999);
        validateLength(getDestinationPostCodePlusDPS(), 4, 9);
    }

    private void validateLength(String targetField, int min, int max) {
        if ((targetField.length() > max) || (targetField.length() < min)) {
            throw new BarCodeException(ArrayUtil.format(
                    "Invalid length of '{0}'. Expected length from {1} to {2}.",
                    new Object[]{targetField, NumberRounding.wrap(Integer.valueOf(min)),
                    NumberRounding.wrap(Integer.valueOf(max))}));
        }
    }

    private void validateRange(int targetField, int min, int max) {
        if (targetField > max) {
            throw new BarCodeException(ArrayUtil.format("Invalid value of '{0}'. Max value is {1}",
                    new Object[]{NumberRounding.wrap(Integer.valueOf(targetField)),
                    NumberRounding.wrap(Integer.valueOf(max))}));
        } else if (targetField < min) {
            throw new BarCodeException(ArrayUtil.format("Invalid value of '{0}'. Min value is {1}",
                    new Object[]{NumberRounding.wrap(Integer.valueOf(targetField)),
                    NumberRounding.wrap(Integer.valueOf(min))}));
        }
    }
}
