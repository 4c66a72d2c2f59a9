/*
 * Plain mutable holder for a scan position and for valid and finished flags; it has no logic of
 * its own, so callers set and read every field themselves.
 */
package com.aspose.barcode.internal.decode;

class ScanState {

    private int position;
    private boolean valid;
    private boolean finished;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
