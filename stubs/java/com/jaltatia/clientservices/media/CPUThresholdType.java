/*
 * Stand-in for the VoIP SDK: the kind of CPU threshold a CPUThresholdConfiguration describes
 * (passed to the engine by ordinal; the stand-in names none).
 */
package com.jaltatia.clientservices.media;

public enum CPUThresholdType {
}
