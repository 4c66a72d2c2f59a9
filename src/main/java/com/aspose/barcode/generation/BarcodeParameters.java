/*
 * Holds every setting of the symbol to draw, with defaults set in the field initializers, and
 * hands out the nested option objects by reference so that callers edit them in place. Size fields
 * are final Unit objects that setters fill through assign rather than replace, so setResolution,
 * which passes one dpi to these units and to units inside the nested options, reaches the same
 * objects the getters return. Only this package can create an instance or change the barcode type.
 */
package com.aspose.barcode.generation;

/**
 * The symbol: its type, codetext, sizes and colours, and the options of each symbology.
 */
public class BarcodeParameters {
    /**
     * A new instance draws Code 39 Standard with an empty codetext until the type and text are
     * set.
     */
    private BaseEncodeType barcodeType = EncodeTypes.CODE_39_STANDARD;
    private String codeText = "";
    private int barColor = 0xff000000;
    /**
     * Module width and bar height start in pixels, while the bar width reduction starts in points;
     * setResolution hands each of them the same dpi.
     */
    private final Unit xDimension = new Unit(2, GraphicsUnit.PIXEL);
    private final Unit barHeight = new Unit(40, GraphicsUnit.PIXEL);
    private final Unit barWidthReduction = new Unit(0, GraphicsUnit.POINT);
    private float wideNarrowRatio = 3.0f;
    private boolean filledBars = true;
    private EnableChecksum checksumEnabled = EnableChecksum.DEFAULT;
    private boolean checksumAlwaysShow;
    private boolean throwExceptionWhenCodeTextIncorrect;
    /**
     * Nested option objects are final and created with this object, so their getters never return
     * null and each one lives as long as these parameters.
     */
    private final Padding padding = new Padding();
    private final CodetextParameters codeTextParameters = new CodetextParameters();
    private final ITFParameters itf = new ITFParameters();
    private final QrParameters qr = new QrParameters();
    private final DataMatrixParameters dataMatrix = new DataMatrixParameters();
    private final Pdf417Parameters pdf417 = new Pdf417Parameters();
    private final CodabarParameters codabar = new CodabarParameters();
    private final Code16KParameters code16K = new Code16KParameters();
    private final AustralianPostParameters australianPost = new AustralianPostParameters();
    private final PostalParameters postal = new PostalParameters();
    private final MaxiCodeParameters maxiCode = new MaxiCodeParameters();
    private final DotCodeParameters dotCode = new DotCodeParameters();
    private final CodablockParameters codablock = new CodablockParameters();
    private final DataBarParameters dataBar = new DataBarParameters();
    private final CouponParameters coupon = new CouponParameters();
    private final SupplementParameters supplement = new SupplementParameters();
    private final ComplexBarcodeParameters complexBarcode = new ComplexBarcodeParameters();
    private final AztecParameters aztec = new AztecParameters();

    BarcodeParameters() {
    }

    public BaseEncodeType getBarcodeType() {
        return barcodeType;
    }

    /**
     * Package-private: outside code can read the type but cannot change it through this class.
     */
    void setBarcodeType(BaseEncodeType value) {
        barcodeType = value;
    }

    public String getCodeText() {
        return codeText;
    }

    /**
     * The codetext is stored as given; nothing is checked here, null included.
     */
    public void setCodeText(String value) {
        codeText = value;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int value) {
        barColor = value;
    }

    /**
     * Width of a narrow bar (a module).
     */
    public Unit getXDimension() {
        return xDimension;
    }

    public void setXDimension(Unit value) {
        // Goes through assign on the final field, so a Unit obtained earlier from getXDimension
        // stays the live one.
        xDimension.assign(value);
    }

    public Unit getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(Unit value) {
        barHeight.assign(value);
    }

    /**
     * Taken off the width of every bar, to make up for ink spread.
     */
    public Unit getBarWidthReduction() {
        return barWidthReduction;
    }

    public void setBarWidthReduction(Unit value) {
        barWidthReduction.assign(value);
    }

    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }

    public void setWideNarrowRatio(float value) {
        wideNarrowRatio = value;
    }

    public boolean getFilledBars() {
        return filledBars;
    }

    public void setFilledBars(boolean value) {
        filledBars = value;
    }

    public EnableChecksum isChecksumEnabled() {
        return checksumEnabled;
    }

    public void setChecksumEnabled(EnableChecksum value) {
        checksumEnabled = value;
    }

    public boolean getChecksumAlwaysShow() {
        return checksumAlwaysShow;
    }

    public void setChecksumAlwaysShow(boolean value) {
        checksumAlwaysShow = value;
    }

    /**
     * Whether a codetext with characters the type can't encode is refused rather than filtered.
     */
    public boolean getThrowExceptionWhenCodeTextIncorrect() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    /**
     * The quiet zone around the symbol.
     */
    public Padding getPadding() {
        // Returned by reference; edits to it change these parameters, and setResolution passes the
        // dpi to it.
        return padding;
    }

    public CodetextParameters getCodeTextParameters() {
        return codeTextParameters;
    }

    public ITFParameters getITF() {
        return itf;
    }

    public QrParameters getQR() {
        return qr;
    }

    public DataMatrixParameters getDataMatrix() {
        return dataMatrix;
    }

    public Pdf417Parameters getPdf417() {
        return pdf417;
    }

    public CodabarParameters getCodabar() {
        return codabar;
    }

    public Code16KParameters getCode16K() {
        return code16K;
    }

    public AustralianPostParameters getAustralianPost() {
        return australianPost;
    }

    public PostalParameters getPostal() {
        return postal;
    }

    public MaxiCodeParameters getMaxiCode() {
        return maxiCode;
    }

    public DotCodeParameters getDotCode() {
        return dotCode;
    }

    public CodablockParameters getCodablock() {
        return codablock;
    }

    public DataBarParameters getDataBar() {
        return dataBar;
    }

    public CouponParameters getCoupon() {
        return coupon;
    }

    public SupplementParameters getSupplement() {
        return supplement;
    }

    public ComplexBarcodeParameters getComplexBarcode() {
        return complexBarcode;
    }

    public AztecParameters getAztec() {
        return aztec;
    }

    /**
     * Hands one dpi to each Unit held directly, to the padding and codetext options, and to the
     * size units of the ITF, coupon, supplement, Australia Post and postal options. Options not
     * called here get no resolution from this method, so a Unit-valued option left off this list
     * takes no part.
     */
    void setResolution(float dpi) {
        xDimension.setResolution(dpi);
        barHeight.setResolution(dpi);
        barWidthReduction.setResolution(dpi);
        padding.setResolution(dpi);
        codeTextParameters.setResolution(dpi);
        itf.getItfBorderThickness().setResolution(dpi);
        coupon.getSupplementSpace().setResolution(dpi);
        supplement.getSupplementSpace().setResolution(dpi);
        australianPost.getAustralianPostShortBarHeight().setResolution(dpi);
        postal.getPostalShortBarHeight().setResolution(dpi);
    }
}
