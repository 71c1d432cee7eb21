/*
 * Stand-in for the VoIP SDK: result of setting a feature button label.
 */
package com.jaltatia.clientservices.call.feature;

public interface FeatureLabelCompletionHandler {
}
