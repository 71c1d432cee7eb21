/*
 * Stand-in for the VoIP SDK: result of a slide image fetch.
 */
package com.jaltatia.clientservices.collaboration.slider;

public interface FetchImageCompletionHandler {
}
