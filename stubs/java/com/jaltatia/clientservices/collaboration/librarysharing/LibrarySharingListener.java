/*
 * Stand-in for the VoIP SDK: told when library sharing starts or ends and when a slide is shared.
 */
package com.jaltatia.clientservices.collaboration.librarysharing;

import com.jaltatia.clientservices.call.conference.Participant;

public interface LibrarySharingListener {

    void onLibrarySharingStarted(LibrarySharing librarySharing);

    void onLibrarySharingEnded(LibrarySharing librarySharing);

    void onSlideShared(LibrarySharing librarySharing, Slide slide, Participant participant);
}
