/*
 * Stand-in for the VoIP SDK: the state of a call feature button.
 */
package com.jaltatia.clientservices.call.feature;

public enum FeatureStatus {
    UNDEFINED
}
