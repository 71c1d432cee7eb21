/*
 * Stand-in for the VoIP SDK: an object whose engine resources are released by dispose.
 */
package com.jaltatia.clientservices.common;

public interface Disposable {

    void dispose();
}
