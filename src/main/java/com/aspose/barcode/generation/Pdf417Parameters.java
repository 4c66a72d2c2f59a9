package com.aspose.barcode.generation;

import java.util.Date;

/**
 * PDF417 and Macro PDF417 options.
 */
public class Pdf417Parameters {
    private float aspectRatio = 3.0f;
    private Pdf417CompactionMode pdf417CompactionMode = Pdf417CompactionMode.AUTO;
    private Pdf417ErrorLevel pdf417ErrorLevel = Pdf417ErrorLevel.LEVEL_2;
    private int pdf417MacroFileID = -1;
    private String pdf417MacroFileName = "";
    private Date pdf417MacroTimeStamp;
    private String pdf417MacroSender = "";
    private String pdf417MacroAddressee = "";

    Pdf417Parameters() {
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float value) {
        aspectRatio = value;
    }

    public Pdf417CompactionMode getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        pdf417CompactionMode = value;
    }

    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
        pdf417ErrorLevel = value;
    }

    public int getPdf417MacroFileID() {
        return pdf417MacroFileID;
    }

    public void setPdf417MacroFileID(int value) {
        pdf417MacroFileID = value;
    }

    public String getPdf417MacroFileName() {
        return pdf417MacroFileName;
    }

    public void setPdf417MacroFileName(String value) {
        pdf417MacroFileName = value;
    }

    public Date getPdf417MacroTimeStamp() {
        return pdf417MacroTimeStamp;
    }

    public void setPdf417MacroTimeStamp(Date value) {
        pdf417MacroTimeStamp = value;
    }

    public String getPdf417MacroSender() {
        return pdf417MacroSender;
    }

    public void setPdf417MacroSender(String value) {
        pdf417MacroSender = value;
    }

    public String getPdf417MacroAddressee() {
        return pdf417MacroAddressee;
    }

    public void setPdf417MacroAddressee(String value) {
        pdf417MacroAddressee = value;
    }
}
