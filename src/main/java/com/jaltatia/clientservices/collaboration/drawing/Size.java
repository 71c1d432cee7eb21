/*
 * Holds an immutable pair of integer width and height, with value equality, a matching hash code
 * and a readable toString, and no native state.
 */
package com.jaltatia.clientservices.collaboration.drawing;

/**
 * The {@code Size} class represents a size within Collaboration.
 */
public class Size {

    private final int mWidth;
    private final int mHeight;

    /**
     * Constructs a Size object with the specified size.
     *
     * @param width  The size in the horizontal direction.
     * @param height The size in the vertical direction.
     */
    public Size(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        // Comparing against Size.class instead of getClass means an instance of a subclass never
        // equals a Size, even when the dimensions match.
        if (o == null || Size.class != o.getClass()) {
            return false;
        }
        
        Size size = (Size)o;
        if (mWidth != size.mWidth) {
            return false;
        }
        
        if (mHeight != size.mHeight) {
            return false;
        }
        
        return true;
    }

    /**
     * Retrieves the size in the vertical direction.
     *
     * @return The height.
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * Retrieves the size in the horizontal direction.
     *
     * @return The width.
     */
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int hashCode() {
        // Weights width by 31 and adds height: (2, 3) gives 65 and (3, 2) gives 95, so swapped
        // dimensions usually hash apart. Large values wrap around int, which changes only the
        // hash.
        return (mWidth * 31 + mHeight);
    }

    /**
     * Returns string representation of the object.
     *
     * @return String representation of the object.
     */
    @Override
    public String toString() {
        // A width of 4 and a height of 5 give Size{width=4, height=5}.
        return "Size{" +
                "width=" + mWidth +
                ", height=" + mHeight +
                '}';
    }
}
