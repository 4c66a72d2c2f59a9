package com.aspose.barcode.generation;

import com.aspose.barcode.internal.validation.ValueCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * A length in pixels, points, inches, document units or millimetres. Pixel values are taken at
 * the resolution that the generation parameters hand to it (96 dpi until then). Checks attached
 * with addCheck are asked before every change of the value.
 */
public class Unit {
    private float value;
    private GraphicsUnit type;
    /**
     * 96 dpi until the generation parameters hand in their resolution.
     */
    private float resolution = 96f;
    private final List<ValueCheck> checks = new ArrayList<ValueCheck>();

    public Unit(float value, GraphicsUnit type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Copies value, type and resolution but not the checks, so the copy accepts any value.
     */
    public Unit(Unit unit) {
        this(unit.value, unit.type);
        this.resolution = unit.resolution;
    }

    public float getValue() {
        return value;
    }

    public GraphicsUnit getType() {
        return type;
    }

    public float getResolution() {
        return resolution;
    }

    /**
     * Value and type stay, so the pixels of a non-pixel unit change, and no check runs.
     */
    public void setResolution(float value) {
        resolution = value;
    }

    public void addCheck(ValueCheck check) {
        checks.add(check);
    }

    /**
     * Takes the value and measure of another unit, keeping this unit's checks and resolution.
     */
    public void assign(Unit unit) {
        // The other unit's resolution is ignored; its value is converted at this unit's resolution
        // for the checks.
        setValue(unit.value, unit.type);
    }

    private void setValue(float newValue, GraphicsUnit newType) {
        // The checks see pixels at the current resolution, before anything is stored; if a check
        // throws, value and type stay as they were.
        float pixels = newType.toPixels(newValue, resolution);
        for (ValueCheck check : checks) {
            check.check(pixels);
        }
        value = newValue;
        type = newType;
    }

    public float getPixels() {
        return type.toPixels(value, resolution);
    }

    /**
     * The value in whole pixels.
     */
    public int getPx() {
        // Math.round rounds halves up, e.g. 2.5 pixels gives 3.
        return Math.round(getPixels());
    }

    public void setPixels(float value) {
        // Stored as pixels, so a later resolution change does not change this value's pixels.
        setValue(value, GraphicsUnit.PIXEL);
    }

    public float getPoint() {
        return GraphicsUnit.POINT.fromPixels(getPixels(), resolution);
    }

    public void setPoint(float value) {
        setValue(value, GraphicsUnit.POINT);
    }

    public float getInches() {
        return GraphicsUnit.INCH.fromPixels(getPixels(), resolution);
    }

    public void setInches(float value) {
        setValue(value, GraphicsUnit.INCH);
    }

    public float getMillimeters() {
        return GraphicsUnit.MILLIMETER.fromPixels(getPixels(), resolution);
    }

    public void setMillimeters(float value) {
        setValue(value, GraphicsUnit.MILLIMETER);
    }

    @Override
    public String toString() {
        return value + " " + type;
    }
}
