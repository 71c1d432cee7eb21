/*
 * Java side of a library sharing session, tied to a native object through mNativeStorage.
 * Listeners are kept in a copy-on-write set, and the private on-methods pass each event to every
 * registered listener along with this instance; nothing in the Java code shown here calls them.
 * Public operations check for a live native object first and throw IllegalStateException if there
 * is none. dispose deletes the native object when one exists, and finalize calls dispose when the
 * object is collected.
 */
package com.jaltatia.clientservices.collaboration.librarysharing;

import com.jaltatia.clientservices.call.conference.Participant;
import com.jaltatia.clientservices.common.Disposable;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This object represents the API to manage the library sharing.
 *
 * @see LibrarySharing
 */
class LibrarySharingImpl implements LibrarySharing, Disposable {

    private final static String INVALID_STATE_OF_LIBRARY_SHARING =
            "Invalid state of java LibrarySharing. Native object is destroyed.";

    static {
        nativeInit();
    }

    private boolean hasNativeLibrarySharing() {
        return mNativeStorage != 0;
    }

    /**
     * Notifies that the library sharing session has ended.
     */
    private void onLibrarySharingEnded() {
        // Iterating a copy-on-write set walks a snapshot, so a listener may add or remove
        // listeners during its callback without a ConcurrentModificationException; the change
        // applies from the next event.
        for (LibrarySharingListener listener : mListeners) {
            listener.onLibrarySharingEnded(this);
        }
    }

    /**
     * Notifies that the library sharing session has started.
     */
    private void onLibrarySharingStarted() {
        for (LibrarySharingListener listener : mListeners) {
            listener.onLibrarySharingStarted(this);
        }
    }

    /**
     * Notifies that the slide has been shared.
     *
     * @param slide The shared slide.
     * @param participant The participant who has shared the slide.
     */
    private void onLibrarySlideShared(Slide slide, Participant participant) {
        for (LibrarySharingListener listener : mListeners) {
            listener.onSlideShared(this, slide, participant);
        }
    }

    @Override
    public void addListener(LibrarySharingListener listener) {
        // Because this is a set, adding the same listener twice registers it once, and removing an
        // unregistered listener does nothing.
        mListeners.add(listener);
    }

    @Override
    public void dispose() {
        // Only a non-zero handle leads to nativeDelete; with a handle of 0, dispose returns
        // without doing anything.
        if (hasNativeLibrarySharing()) {
            nativeDelete();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Calls dispose at collection time, which covers callers that never dispose explicitly.
        dispose();
        super.finalize();
    }

    @Override
    public Slide getActiveSlide() {
        if (!hasNativeLibrarySharing()) {
            throw new IllegalStateException(INVALID_STATE_OF_LIBRARY_SHARING);
        }
        return null;
    }

    @Override
    public List<Slide> getSlides() {
        if (!hasNativeLibrarySharing()) {
            throw new IllegalStateException(INVALID_STATE_OF_LIBRARY_SHARING);
        }
        return null;
    }

    @Override
    public void removeListener(LibrarySharingListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void sharePage(LibraryDocument libraryDocument, int page, LibrarySharingCompletionHandler handler) {
        if (!hasNativeLibrarySharing()) {
            throw new IllegalStateException(INVALID_STATE_OF_LIBRARY_SHARING);
        }
    }

    @Override
    public void stopSharing(LibrarySharingCompletionHandler handler) {
        if (!hasNativeLibrarySharing()) {
            throw new IllegalStateException(INVALID_STATE_OF_LIBRARY_SHARING);
        }
    }

    private native static void nativeInit();
    private native void nativeDelete();

    /**
     * Handle to the native session, where 0 means none; every guarded method throws while it stays
     * 0. No Java code shown here assigns it.
     */
    private long mNativeStorage = 0;
    /**
     * Copy-on-write makes adding, removing and iterating safe across threads, though each
     * registration copies the whole set.
     */
    private Set<LibrarySharingListener> mListeners = new CopyOnWriteArraySet<LibrarySharingListener>();
}
