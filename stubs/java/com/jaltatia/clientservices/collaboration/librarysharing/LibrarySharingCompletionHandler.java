/*
 * Stand-in for the VoIP SDK: result of a library sharing request.
 */
package com.jaltatia.clientservices.collaboration.librarysharing;

public interface LibrarySharingCompletionHandler {
}
