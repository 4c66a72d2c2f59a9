package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.FormatUtil;

/**
 * Represents the Mailmark® 2D codetext.
 */
public class Mailmark2DCodetext
        implements IComplexCodetext {
    /**
     * Field widths in the codetext are 4, 1, 1, 1, 7, 8, 9, 1 and 7 characters, then 6 reserved
     * spaces, giving 45 characters before the customer content.
     */
    private String upuCountryID;
    private String informationTypeID;
    private String versionID;
    private String serviceClass;
    private int supplyChainID;
    private int itemID;
    private String destinationPostCodeAndDPS;
    private String rtsFlag;
    private String returnToSenderPostCode;
    private String customerContent;
    private DataMatrixEncodeMode customerContentEncodeMode;
    private Mailmark2DType dataMatrixType = Mailmark2DType.AUTO;
    private Mailmark2DType resolvedDataMatrixType = Mailmark2DType.AUTO;

    /**
     * Gets the “UPUCountryId” field of the Mailmark® 2D codetext, the field length is fixed to 4 symbols.
     */
    public String getUPUCountryID() {
        return upuCountryID;
    }

    /**
     * Sets the “UPUCountryId” field of the Mailmark® 2D codetext, the field length is fixed to 4 symbols.
     */
    public void setUPUCountryID(String value) {
        upuCountryID = value;
    }

    /**
     * Gets the “InformationTypeID” field of Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public String getInformationTypeID() {
        return informationTypeID;
    }

    /**
     * Sets “InformationTypeID” field of Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public void setInformationTypeID(String value) {
        informationTypeID = value;
    }

    /**
     * Gets the “VersionID” field of the Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public String getVersionID() {
        return versionID;
    }


    /**
     * Sets the “VersionID” field of the Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public void setVersionID(String value) {
        versionID = value;
    }

    /**
     * Gets the "Service Class" field of the Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public String getclass() {
        return serviceClass;
    }


    /**
     * Sets the "Service Class" field of the Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public void setclass(String value) {
        serviceClass = value;
    }

    /**
     * Gets the "Supply Chain ID" field of the Mailmark® 2D codetext, the field length is fixed to 7 symbols.
     * The value of the field must be in the range from 0 to 9999999.
     */
    public int getSupplyChainID() {
        return supplyChainID;
    }


    /**
     * Sets the "Supply Chain ID" field of the Mailmark® 2D codetext, the field length is fixed to 7 symbols.
     * The value of the field must be in the range from 0 to 9999999.
     */
    public void setSupplyChainID(int value) {
        supplyChainID = value;
    }

    /**
     * Gets the "Item ID" field of the Mailmark® 2D codetext, the field length is fixed to 8 symbols.
     * The value of the field must be in the range from 0 to 99999999.
     */
    public int getItemID() {
        return itemID;
    }


    /**
     * Sets the "Item ID" field of the Mailmark® 2D codetext, the field length is fixed to 8 symbols.
     * The value of the field must be in the range from 0 to 99999999.
     */
    public void setItemID(int value) {
        itemID = value;
    }

    /**
     * Gets the "Destination Postcode and DPS" field of the Mailmark® 2D codetext.
     * The field length is limited to 9 symbols.
     */
    public String getDestinationPostCodeAndDPS() {
        return destinationPostCodeAndDPS;
    }


    /**
     * Sets the "Destination Postcode and DPS" field of the Mailmark® 2D codetext.
     * The field length is limited to 9 symbols.
     */
    public void setDestinationPostCodeAndDPS(String value) {
        destinationPostCodeAndDPS = value;
    }

    /**
     * Gets the "RTS Flag" field of the Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public String getRTSFlag() {
        return rtsFlag;
    }


    /**
     * Sets the "RTS Flag" field of the Mailmark® 2D codetext, the field length is fixed to 1 symbol.
     */
    public void setRTSFlag(String value) {
        rtsFlag = value;
    }

    /**
     * Gets the "Return to Sender post code" field of Mailmark® 2D codetext. The field length is limited to 7 symbols.
     */
    public String getReturnToSenderPostCode() {
        return returnToSenderPostCode;
    }

    /**
     * Sets the "Return to Sender post code" field of Mailmark® 2D codetext. The field length is limited to 7 symbols.
     */
    public void setReturnToSenderPostCode(String value) {
        returnToSenderPostCode = value;
    }

    /**
     * Gets the "Customer Content" field of Mailmark® 2D codetext.
     * The length depends on the selected data matrix type, it is limited to 45 symbols.
     */
    public String getCustomerContent() {
        return customerContent;
    }

    /**
     * Sets the "Customer Content" field of Mailmark® 2D codetext.
     * The length depends on the selected data matrix type, it is limited to 45 symbols.
     */
    public void setCustomerContent(String value) {
        customerContent = value;
    }

    /**
     * Gets the encode type for the "Customer Content" field.
     */
    public DataMatrixEncodeMode getCustomerContentEncodeMode() {
        return customerContentEncodeMode;
    }

    /**
     * Sets the encode type for the "Customer Content" field.
     */
    public void setCustomerContentEncodeMode(DataMatrixEncodeMode value) {
        customerContentEncodeMode = value;
    }

    /**
     * Gets the data matrix type.
     */
    public Mailmark2DType getDataMatrixType() {
        return dataMatrixType;
    }

    /**
     * Sets the data matrix type.
     */
    public void setDataMatrixType(Mailmark2DType value) {
        dataMatrixType = value;
    }

    Mailmark2DType getResolvedDataMatrixType() {
        return resolvedDataMatrixType;
    }

    void setResolvedDataMatrixType(Mailmark2DType value) {
        resolvedDataMatrixType = value;
    }

    /**
     * Initializes a new instance of the Mailmark2DCodetext class.
     */
    public Mailmark2DCodetext() {
        // "JGB " is four characters long including the trailing space, which fills the fixed
        // 4-character field.
        upuCountryID = "JGB ";
        informationTypeID = "0";
        versionID = "1";
        serviceClass = "1";
        destinationPostCodeAndDPS = "";
        rtsFlag = "0";
        returnToSenderPostCode = "";
        customerContent = "";
        customerContentEncodeMode = DataMatrixEncodeMode.C40;
    }

    /**
     * Returns the constructed codetext for the Mailmark® 2D code.
     */
    public String getConstructedCodetext() {
        validate();

        StringBuilder barcodeData = new StringBuilder();
        // The "\c40:" prefix selects C40 encoding for the fixed header part of the codetext.
        barcodeData.append("\\c40:");
        barcodeData.append(ArrayUtil.padRight(upuCountryID, 4, ' '));
        barcodeData.append(ArrayUtil.padRight(informationTypeID, 1, ' '));
        barcodeData.append(ArrayUtil.padRight(versionID, 1, ' '));
        barcodeData.append(ArrayUtil.padRight(serviceClass, 1, ' '));
        // D7 and D8 zero-pad the numbers. For example, an item ID of 42 becomes "00000042".
        barcodeData.append(FormatUtil.format(supplyChainID, "D7"));
        barcodeData.append(FormatUtil.format(itemID, "D8"));
        barcodeData.append(ArrayUtil.padRight(destinationPostCodeAndDPS, 9, ' '));
        barcodeData.append(ArrayUtil.padRight(rtsFlag, 1, ' '));
        barcodeData.append(ArrayUtil.padRight(returnToSenderPostCode, 7, ' '));
        // These 6 spaces are the reserved gap that takes the header to 45 characters.
        // initFromString skips offsets 39 to 44 on the same basis.
        barcodeData.append("      ");
        // The encoding switch is written only when the mode differs from C40, because C40 is
        // already active from the prefix.
        if (customerContentEncodeMode != DataMatrixEncodeMode.C40) {
            barcodeData.append(ArrayUtil.format("\\{0}:", new Object[]{customerContentEncodeMode.toString().toLowerCase()}));
        }

        barcodeData.append(customerContent);
        return barcodeData.toString();
    }

    /**
     * Initializes mailmark 2D codetext from its string representation.
     */
    public void initFromString(String constructedCodetext) {

        // The offsets expect the text without the "\c40:" prefix and without any encode-mode
        // switch. The header is not trimmed, so padding spaces stay in the fields.
        upuCountryID = ArrayUtil.substring(constructedCodetext, 0, 4);
        informationTypeID = ArrayUtil.substring(constructedCodetext, 4, 1);
        versionID = ArrayUtil.substring(constructedCodetext, 5, 1);
        serviceClass = ArrayUtil.substring(constructedCodetext, 6, 1);
        supplyChainID = FormatUtil.parseInt(ArrayUtil.substring(constructedCodetext, 7, 7));
        itemID = FormatUtil.parseInt(ArrayUtil.substring(constructedCodetext, 14, 8));
        destinationPostCodeAndDPS = ArrayUtil.substring(constructedCodetext, 22, 9);
        rtsFlag = ArrayUtil.substring(constructedCodetext, 31, 1);
        returnToSenderPostCode = ArrayUtil.substring(constructedCodetext, 32, 7);
        // Text shorter than 45 characters gives a negative length here.
        customerContent = ArrayUtil.substring(constructedCodetext, 45, constructedCodetext.length() - 45);
    }

    /**
     * Gets barcode type.
     */
    public BaseEncodeType getBarcodeType() {
        return EncodeTypes.DATA_MATRIX;
    }

    /**
     * Must run before the resolved type is read, because it is the only place in this class that
     * sets that type.
     */
    private void validate() {
        validateLength(upuCountryID, 4);
        validateLength(informationTypeID, 1);
        validateLength(versionID, 1);
        validateLength(serviceClass, 1);
        validateLength(destinationPostCodeAndDPS, 9);
        validateLength(rtsFlag, 1);
        validateLength(returnToSenderPostCode, 7);
        validateRange(supplyChainID, 0, 9999999);
        validateRange(itemID, 0, 99999999);
        if (dataMatrixType == Mailmark2DType.AUTO) {
            // AUTO picks the smallest type that fits. For example, 10 characters of customer
            // content gives TYPE_29.
            if (customerContent.length() <= 6) {
                setResolvedDataMatrixType(Mailmark2DType.TYPE_7);
            } else if (customerContent.length() <= 25) {
                setResolvedDataMatrixType(Mailmark2DType.TYPE_29);
            } else {
                setResolvedDataMatrixType(Mailmark2DType.TYPE_9);
            }

        } else {
            setResolvedDataMatrixType(dataMatrixType);
        }

        // The limit comes from the resolved type: 6 for TYPE_7, 25 for TYPE_29, and 45 otherwise.
        int targetCustomerContentLength = 45;
        if (resolvedDataMatrixType == Mailmark2DType.TYPE_7) {
            targetCustomerContentLength = 6;
        } else if (resolvedDataMatrixType == Mailmark2DType.TYPE_29) {
            targetCustomerContentLength = 25;
        }

        validateLength(customerContent, targetCustomerContentLength);
    }

    /**
     * Only a maximum is enforced, so shorter or empty fields are accepted and later right-padded
     * with spaces.
     */
    private void validateLength(String targetField, int maxLength) {
        if (targetField.length() > maxLength) {
            throw new BarCodeException(ArrayUtil.format("Invalid length of '{0}'. Max length is {1}",
                    new Object[]{targetField, Integer.valueOf(maxLength)}));
        }
    }

    private void validateRange(int targetField, int min, int max) {
        if (targetField > max) {
            throw new BarCodeException(ArrayUtil.format("Invalid value of '{0}'. Max value is {1}",
                    new Object[]{Integer.valueOf(targetField), Integer.valueOf(max)}));
        } else if (targetField < min) {
            throw new BarCodeException(ArrayUtil.format("Invalid value of '{0}'. Min value is {1}",
                    new Object[]{Integer.valueOf(targetField), Integer.valueOf(min)}));
        }
    }
}
