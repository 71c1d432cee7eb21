/*
 * Stand-in for the VoIP SDK: base of the objects that own engine resources; destroy releases
 * them (the stand-in holds none).
 */
package com.jaltatia.clientservices.media.gui;

public class NativeObject {

    public void destroy() {
    }
}
