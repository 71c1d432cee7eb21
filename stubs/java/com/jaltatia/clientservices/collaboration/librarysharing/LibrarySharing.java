/*
 * Stand-in for the VoIP SDK: library sharing of a collaboration session (LibrarySharingImpl is
 * the implementation in the tree).
 */
package com.jaltatia.clientservices.collaboration.librarysharing;

import java.util.List;

public interface LibrarySharing {

    void addListener(LibrarySharingListener listener);

    void removeListener(LibrarySharingListener listener);

    Slide getActiveSlide();

    List<Slide> getSlides();

    void sharePage(LibraryDocument libraryDocument, int page, LibrarySharingCompletionHandler handler);

    void stopSharing(LibrarySharingCompletionHandler handler);
}
