/*
 * Holds one color for fills; the constructor always replaces the opaque-black initial value.
 */
package com.aspose.barcode.internal.drawing;

public class SolidBrush implements Brush{

    private int color = 0xff000000; 

    public int getColor(){
        return this.color;
    }

    public SolidBrush(int color){
        this.color = color;
    }

    public void release(){
    }
}
