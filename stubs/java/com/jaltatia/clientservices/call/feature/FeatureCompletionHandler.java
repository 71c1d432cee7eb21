/*
 * Stand-in for the VoIP SDK: result of a feature request (speed dial, pickup).
 */
package com.jaltatia.clientservices.call.feature;

public interface FeatureCompletionHandler {
}
