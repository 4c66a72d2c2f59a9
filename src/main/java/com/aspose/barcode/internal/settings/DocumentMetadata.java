/*
 * Carries descriptive values for a document and serves as the payload of Pdf417MetadataSettings;
 * it does not extend BaseSettings. Every accessor stores or returns its field unchanged: the int
 * fields start at 0, and author, title, subject and creationDate start null.
 */
package com.aspose.barcode.internal.settings;

import java.util.Date;

public class DocumentMetadata {
    /**
     * The three version numbers are independent ints, and nothing here ties or orders them.
     */
    private int majorVersion;
    private int minorVersion;
    private int revision;
    private String author;
    /**
     * The Date is kept by reference, so a caller that changes the Date object after setting it
     * also changes what getCreationDate returns.
     */
    private Date creationDate;
    private String title;
    private String subject;
    /**
     * pageCount, height and priority accept any int, negative values included.
     */
    private int pageCount;
    private int height;
    private int priority;

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int value) {
        this.majorVersion = value;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int value) {
        this.minorVersion = value;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int value) {
        this.revision = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date value) {
        this.creationDate = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int value) {
        this.pageCount = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        this.priority = value;
    }
}
