package com.aspose.barcode.internal.qrcode;

/**
 * Equivalent to bool, but flag name included.
 */
public class StringFlag
{
    /**
     * Defaults to disabled with an empty name.
     */
    public boolean enabled = false;
    public String name = "";

    /**
     * Public StringFlag() constructor.
     */
    public StringFlag()
    {

    }

    /**
     * Public StringFlag() constructor.
     *
     * @param enabled Is string flag enabled.
     * @param name Name of the flag.
     */
    public StringFlag(boolean enabled, String name)
    {
        this.enabled = enabled;
        this.name = name;
    }
}
