/*
 * Stand-in for the VoIP SDK: the kind of a call feature button.
 */
package com.jaltatia.clientservices.call.feature;

public enum FeatureType {
    UNDEFINED
}
