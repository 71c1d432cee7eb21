/*
 * Wraps a drawing shape that lives in native memory and is reached through the handle in
 * mNativeStorage. Every public accessor first checks that the handle is non-zero, throws
 * IllegalStateException if it is not, and then delegates to a matching private native method.
 * Subclasses in this package use the same hasNativeAbstractShape guard before their own native
 * calls. Equality and hash codes depend only on the id read from native code, so both need a live
 * native object. The static initializer runs nativeInit once at class load, and finalize hands off
 * to nativeFinalize when the object is collected.
 */
package com.jaltatia.clientservices.collaboration.drawing;

/**
 * The {@code AbstractShape} class represents the abstract shape within 
 * Collaboration Drawing.
 */
public abstract class AbstractShape {

    /**
     * Shared by every guarded accessor in this class; Circle and Shape use their own messages for
     * their added methods.
     */
    private final static String INVALID_STATE_OF_ABSTRACT_SHAPE =
            "Invalid state of java AbstractShape. Native object is destroyed.";

    /**
     * This enum describes the status of the sent shape.
     */
    public enum ShapeStatus {

        /**
         * The shape is sent to the other side but the confirmation is still 
         * not received.
         */
        PENDING, 

        /**
         * The sent shape is confirmed.
         */
        CONFIRMED, 
        
        /**
         * There is some kind of error. For example, the sent shape is malformed.
         */
        ERROR
    }

    static {
        // Runs once when the class loads, so native setup happens before any instance of this
        // class or its subclasses exists.
        nativeInit();
    }

    /**
     * Declare constructor as package-private
     */
    AbstractShape() {
    }

    /**
     * Two shapes are equal only when they have the same runtime class and equal ids, so a Circle
     * and a Shape with the same id are not equal. Comparing ids calls getId on both objects, so
     * this throws IllegalStateException if either native object is gone.
     */
    @Override
    public boolean equals(Object o) {
        // The same-reference shortcut returns true before any native call, so an instance still
        // equals itself after its native object is gone.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AbstractShape that = (AbstractShape) o;

        return getId().equals(that.getId());
    }

    /**
     * nativeFinalize runs before the superclass finalizer, and it is called whether or not
     * mNativeStorage is still non-zero.
     */
    @Override
    protected void finalize() throws Throwable {
        nativeFinalize();
        super.finalize();
    }

    /**
     * Retrieves the shape color.
     *
     * @return The shape color.
     */
    public Color getColor() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        return nativeGetColor();
    }
    
    /**
     * Retrieves the shape id. The id uniquely identifies the concrete shape.
     *
     * @return The shape id.
     */
    public String getId() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        return nativeGetId();
    }
    
    /**
     * Retrieves the display name of the user who owns the shape.
     *
     * @return The display name of the user who owns the shape.
     */
    public String getOwnerDisplayName() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        return nativeGetOwnerDisplayName();
    }
    
    /**
     * Retrieves the shape status.
     *
     * @return The shape status.
     */
    public ShapeStatus getStatus() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        return nativeGetStatus();
    }
    
    /**
     * Retrieves the shape translation point. 
     * For more information, see {@link #setTranslation(Point) setTranslation}.
     * 
     * @return The shape translation point.
     */
    public Point getTranslation() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        return nativeGetTranslation();
    }
    
    /**
     * Retrieves the shape width.
     *
     * @return The shape width.
     */
    public int getWidth() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        return nativeGetWidth();
    }
    
    /**
     * A zero handle means there is no native object; every guarded method here and in Circle and
     * Shape relies on this test.
     */
    protected boolean hasNativeAbstractShape() {
        return mNativeStorage != 0;
    }

    /**
     * Stays consistent with equals because both depend only on the id; an id whose hashCode is 5
     * gives 36. Like getId, it throws IllegalStateException once the native object is gone.
     */
    @Override
    public int hashCode() {
        return 31 + getId().hashCode();
    }

    /**
     * Indicates whether the shape is owned by the local user.
     *
     * @return {@code true} if the shape is owned by the local user, 
     *     and {@code false} otherwise.
     */
    public boolean isMine() {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        return nativeIsMine();
    }
    
    /**
     * Sets the translation point of the shape. The shape is translated by a point 
     * from its original position.
     *
     * @param point The new shape position.
     */
    public void setTranslation(Point point) {
        if (!hasNativeAbstractShape()) {
            throw new IllegalStateException(INVALID_STATE_OF_ABSTRACT_SHAPE);
        }
        // The point goes to native code as given; a null point is not rejected here.
        nativeSetTranslation(point);
    }
    
    private native static void nativeInit();    
    private native void nativeFinalize();   
    private native String nativeGetId();
    private native ShapeStatus nativeGetStatus();
    private native boolean nativeIsMine(); 
    private native String nativeGetOwnerDisplayName();
    private native Color nativeGetColor();
    private native int nativeGetWidth();
    private native Point nativeGetTranslation();
    private native void nativeSetTranslation(Point translation);

    /**
     * Handle to the native shape, where 0 means none. It is protected so the subclasses can share
     * the guard, and no Java code shown here assigns it.
     */
    protected long mNativeStorage;
}
