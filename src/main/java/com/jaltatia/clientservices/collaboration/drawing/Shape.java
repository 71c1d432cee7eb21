/*
 * Represents a freeform shape made from a list of points held in native code. While drawing,
 * callers can replace the points with updatePoints, then call finishDrawing, and isFinished
 * reports whether that step has happened. Points can be read as stored, without translation, or
 * with the inherited translation applied. Every method checks the inherited native handle first
 * and throws IllegalStateException with a Shape-specific message if it is 0.
 */
package com.jaltatia.clientservices.collaboration.drawing;

import java.util.List;

/**
 * The {@code Shape} class represents a FreeForm shape within 
 * Collaboration drawing.
 */
public class Shape extends AbstractShape {

    private final static String INVALID_STATE_OF_SHAPE =
            "Invalid state of java Shape. Native object is destroyed.";

    /**
     * Declare constructor as package-private
     */
    Shape() {
    }
    
    /**
     * Finishes the shape drawing.
     */
    public void finishDrawing() {
        // Only the handle is checked here; repeated calls, or a call made before any points are
        // set, go straight to native code.
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_SHAPE);
        }
        nativeFinishDrawing();
    }
    
    /**
     * Retrieves the shape points, that is the points with the untranslated positions.
     *
     * @return List of coordinate points.
     */
    public List<Point> getShapePoints() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_SHAPE);
        }
        // These are the stored positions; getShapeTranslatedPoints returns the same points shifted
        // by the offset from getTranslation.
        return nativeGetShapePoints();
    }
    
    /**
     * Retrieves the translated points.
     *
     * @return The list of translated points.
     *
     * @see AbstractShape#getTranslation AbstractShape.getTranslation
     */
    public List<Point> getShapeTranslatedPoints() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_SHAPE);
        }
        // The offset comes from the inherited translation, so calling setTranslation changes this
        // result but not getShapePoints.
        return nativeGetShapeTranslatedPoints();
    }
    
    /**
     * Indicates whether the shape is filled or not.
     *
     * @return {@code true} if the shape is filled, and {@code false} otherwise.
     */
    public boolean isFilled() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_SHAPE);
        }
        return nativeIsFilled();
    }
    
    /**
     * Indicates whether the drawing of the shape is finished.
     *
     * @return {@code true} if the shape drawing is finished,
     *     and {@code false} otherwise.
     *
     * @see #finishDrawing finishDrawing
     */
    public boolean isFinished() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_SHAPE);
        }
        // This is the only Java-side way to learn whether finishDrawing has taken effect; no flag
        // is kept in Java.
        return nativeIsFinished();
    }
    
    /**
     * Sets new shape points.
     *
     * @param points The new shape points.
     */
    public void updatePoints(List<Point> points) {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_SHAPE);
        }
        // The list is handed to native code as given; a null or empty list is not rejected here.
        nativeUpdatePoints(points);
    }  
    
    private native void nativeFinishDrawing();   
    private native List<Point> nativeGetShapePoints();
    private native List<Point> nativeGetShapeTranslatedPoints();
    private native boolean nativeIsFilled();
    private native boolean nativeIsFinished();
    private native void nativeUpdatePoints(List<Point> points);
}
