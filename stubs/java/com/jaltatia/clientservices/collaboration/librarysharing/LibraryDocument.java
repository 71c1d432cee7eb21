/*
 * Stand-in for the VoIP SDK: a document of the shared library.
 */
package com.jaltatia.clientservices.collaboration.librarysharing;

public interface LibraryDocument {
}
