package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.BaseSettings;

/**
 * DataLogic 2 of 5: Matrix 2 of 5's digit patterns between its own start (narrow bar, narrow
 * space, narrow bar, narrow space) and stop (wide bar, narrow space, narrow bar).
 */
public class DataLogic2Of5Symbology extends Matrix2Of5Symbology
{
    public DataLogic2Of5Symbology(BaseSettings settings)
    {
        super(settings);
    }

    @Override
    protected String getStartPattern()
    {
        // In LinearSymbology's bar string '1' is a narrow bar and '0' a narrow space, so this
        // start is bar, space, bar, space.
        return "1010";
    }

    @Override
    protected String getEndPattern()
    {
        // '2' is a wide bar, so this stop reads wide bar, narrow space, narrow bar.
        return "201";
    }
}
