/*
 * Represents one slide backed by a native object. Fetching either the full content image or a
 * thumbnail starts by passing a completion handler to native code, and each kind of fetch can be
 * cancelled separately. The number and creation date are plain Java fields read without touching
 * native state, so they stay readable even when the handle is 0. Its lifecycle matches SliderImpl:
 * dispose deletes the native object if there is one, and finalize calls dispose.
 */
package com.jaltatia.clientservices.collaboration.slider;

import com.jaltatia.clientservices.common.Disposable;

import java.util.Date;

/**
 * A {@code SliderSlide} object represents a slide.
 * Application can request a thumbnail or the content image for the slide.
 */
public class SliderSlideImpl implements SliderSlide, Disposable {

    private final static String HAS_NO_NATIVE_SLIDER =
        "Native SilderSlide object does not exist.";
    
    private long mNativeStorage = 0;    
    /**
     * Starts at -1 and is never changed by the Java code here, so getNumber returns -1 unless the
     * field is set from outside.
     */
    private int mNumber = -1;
    /**
     * Stays null unless set from outside this Java code.
     */
    private Date mCreationTime;
    
    static {
        nativeInit();  
    }
    
    private boolean hasNativeSliderSlide() {
        return mNativeStorage != 0;
    }
    
    /**
     * Cancels only the content fetch; a fetch started by fetchThumbnail must be cancelled with
     * cancelThumbnailFetching.
     */
    @Override
    public void cancelContentFetching() {
        if (!hasNativeSliderSlide()) {
            throw new IllegalStateException(HAS_NO_NATIVE_SLIDER);
        }
        nativeCancelContentFetching();       
    }

    @Override
    public void cancelThumbnailFetching() {
        if (!hasNativeSliderSlide()) {
            throw new IllegalStateException(HAS_NO_NATIVE_SLIDER);
        }
        nativeCancelThumbnailFetching();     
    }

    @Override
    public void dispose() {    
        if (hasNativeSliderSlide()) {
            nativeDelete();
        }
    }
    
    @Override
    public void fetchContent(FetchImageCompletionHandler completionHandler) {        
        if (!hasNativeSliderSlide()) {
            throw new IllegalStateException(HAS_NO_NATIVE_SLIDER);
        }
        // The handler is passed on as given; a null handler is not rejected here, and how results
        // reach it is decided in native code.
        nativeFetchContent(completionHandler);
    }

    @Override
    public void fetchThumbnail(FetchImageCompletionHandler completionHandler) {        
        if (!hasNativeSliderSlide()) {
            throw new IllegalStateException(HAS_NO_NATIVE_SLIDER);
        }
        nativeFetchThumbnail(completionHandler);
    }
    
    @Override
    protected void finalize() throws Throwable{        
        dispose();
        super.finalize();
    }    
    
    @Override
    public Date getCreationDate() {       
        // Returns the stored Date itself rather than a copy, so callers share it; there is no
        // native check, so this still works after dispose.
        return mCreationTime;
    }

    @Override
    public int getNumber() { 
        return mNumber;
    } 
    
    private native static void nativeInit();
    private native void nativeDelete();
    private native void nativeCancelContentFetching();
    private native void nativeCancelThumbnailFetching();
    private native void nativeFetchContent(FetchImageCompletionHandler completionHandler);
    private native void nativeFetchThumbnail(FetchImageCompletionHandler completionHandler);
}
