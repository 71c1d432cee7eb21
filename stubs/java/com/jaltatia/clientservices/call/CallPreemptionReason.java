/*
 * Stand-in for the VoIP SDK: why a call was preempted (the stand-in preempts none).
 */
package com.jaltatia.clientservices.call;

public enum CallPreemptionReason {
}
