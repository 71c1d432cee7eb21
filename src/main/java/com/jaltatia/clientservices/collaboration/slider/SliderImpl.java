/*
 * Java front for a native slider. getSlides reads the slide list through a native call once a
 * native handle exists, and onSliderSlidesAdded and onSliderSlidesRemoved pass slide changes to
 * every registered SliderListener. Listeners live in a copy-on-write set, so they can be
 * registered from any thread while events are being delivered. dispose deletes the native object
 * if the handle is non-zero, and finalize calls dispose on collection.
 */
package com.jaltatia.clientservices.collaboration.slider;

import com.jaltatia.clientservices.common.Disposable;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This object represents the access point to the slider API. Applications can
 * register themselves as listeners for slider events and retrieve the slides.
 */
public class SliderImpl implements Slider, Disposable {

    private final static String HAS_NO_NATIVE_SLIDER =
        "Native Slider object does not exist.";
       
    private final Set<SliderListener> mListeners = new CopyOnWriteArraySet<SliderListener>();
    /**
     * Native handle, where 0 means there is no native slider and getSlides throws.
     */
    private long mNativeStorage = 0;
    
    static {
        nativeInit(); 
    }
    
    private boolean hasNativeSlider() {
        return mNativeStorage != 0;
    }
    
    @Override
    public void addListener(SliderListener listener) {
        mListeners.add(listener);
    }
    
    @Override
    public void dispose() {
        if (hasNativeSlider()) {
            nativeDelete();
        }
    }
    
    @Override
    protected void finalize() throws Throwable{        
        dispose();
        super.finalize();
    }    
    
    @Override
    public List<SliderSlide> getSlides() {
        if (!hasNativeSlider()) {
            throw new IllegalStateException(HAS_NO_NATIVE_SLIDER);
        }
        // The list comes straight from native code, with no copy or null check here.
        return nativeGetSlides();
    }
    
    /**
     * Every listener receives the same list instance, so if the list can be changed, a listener
     * that changes it alters what later listeners see.
     */
    public void onSliderSlidesAdded(List<SliderSlide> newSlides) {       
        for (SliderListener listener : mListeners) {
            listener.onSlidesAdded(newSlides);
        }
    }
    
    public void onSliderSlidesRemoved(List<SliderSlide> removedSlides) {       
        for (SliderListener listener : mListeners) {
            listener.onSlidesRemoved(removedSlides);
        }            
    }

    @Override
    public void removeListener(SliderListener listener) {
        mListeners.remove(listener);
    }
       
    private native static void nativeInit();
    private native void nativeDelete();
    private native List<SliderSlide> nativeGetSlides();
}
