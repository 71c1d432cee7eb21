/*
 * Stand-in for the VoIP SDK: how a team button rings on pickup (values come from the engine).
 */
package com.jaltatia.clientservices.call.feature;

public enum RingType {
}
