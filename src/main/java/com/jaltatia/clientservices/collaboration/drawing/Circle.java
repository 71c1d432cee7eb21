/*
 * Adds circle-specific reads to a native-backed shape: the untranslated corners of its bounding
 * rectangle and its fill flag. Each read is guarded by the inherited hasNativeAbstractShape check
 * and fails with a Circle-specific message. Inherited accessors such as getTranslation still fail
 * with the AbstractShape message.
 */
package com.jaltatia.clientservices.collaboration.drawing;

/**
 * The {@code Circle} class represents Circle shape within Collaboration drawing.
 */
public class Circle extends AbstractShape {
    
    private final static String INVALID_STATE_OF_CIRCLE =
        "Invalid state of java Circle. Native object is destroyed.";
    
    /**
     * Declare constructor as package-private
     */
    Circle() {
    }
    
    /**
     * Retrieves the coordinates of the bottom-right corner of the bounding 
     * rectangle surrounding the circle. The rectangle returned is the rectangle 
     * before it has been translated.
     * 
     * @return The coordinates of the bottom-right corner of the bounding rectangle.
     */
    public Point getBottomRight() {
        // Both corners come back untranslated, so the drawn position adds getTranslation to them.
        // A top-left corner of (10, 10) with a translation of (5, 0) is drawn at (15, 10).
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_CIRCLE);
        }
        return nativeGetBottomRight();
    }
    
    /**
     * Retrieves the coordinates of the top left corner of the bounding rectangle
     * surrounding the circle. The rectangle returned is the rectangle before it
     * has been translated. See {@link AbstractShape#getTranslation getTranslation}.
     * 
     * @return The coordinates of the top left corner of the bounding rectangle.
     */
    public Point getTopLeft() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_CIRCLE);
        }
        return nativeGetTopLeft();
    }
    
    /**
     * Indicates whether the circle is filled or not. 
     * 
     * @return {@code true} if the circle is filled, and {@code false} otherwise.
     */
    public boolean isFilled() {
        // Uses the same guard as the corner getters, so once the handle is 0 this throws before
        // any native call.
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_CIRCLE);
        }
        return nativeIsFilled();
    }
    
    private native Point nativeGetTopLeft();
    private native Point nativeGetBottomRight();
    private native boolean nativeIsFilled();
}
