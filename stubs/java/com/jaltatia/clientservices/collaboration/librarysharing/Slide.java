/*
 * Stand-in for the VoIP SDK: a slide of the shared library.
 */
package com.jaltatia.clientservices.collaboration.librarysharing;

public interface Slide {
}
