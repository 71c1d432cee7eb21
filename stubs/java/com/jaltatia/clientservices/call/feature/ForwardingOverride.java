/*
 * Stand-in for the VoIP SDK: how a team button overrides forwarding (values come from the engine).
 */
package com.jaltatia.clientservices.call.feature;

public enum ForwardingOverride {
}
