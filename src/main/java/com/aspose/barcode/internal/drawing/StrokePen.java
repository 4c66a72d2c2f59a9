/*
 * Stores a pen's color, width and dash style as plain fields, starting as SOLID. It holds no
 * Paint, so BaseRenderer's pen methods, which cast to PaintPen, cannot draw with it.
 */
package com.aspose.barcode.internal.drawing;

public class StrokePen implements Pen{

    private int color = 0xff000000;
    private float width;
    private DashStyle dashStyle;

    public int getColor(){
        return color;
    }

    public float getWidth(){
        return this.width;
    }

    public DashStyle getDashStyle(){
        return this.dashStyle;
    }

    public void setDashStyle(DashStyle dashStyle){
        this.dashStyle = dashStyle;
    }

    public void release(){
    }

    public StrokePen(int color, float width){
        this.color = color;
        this.width = width;
        this.setDashStyle(DashStyle.SOLID);
    }
}
