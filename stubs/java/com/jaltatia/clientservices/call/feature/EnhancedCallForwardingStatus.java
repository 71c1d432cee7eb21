/*
 * Stand-in for the VoIP SDK: enhanced call forwarding settings of a feature (made by the engine).
 */
package com.jaltatia.clientservices.call.feature;

public class EnhancedCallForwardingStatus {
}
