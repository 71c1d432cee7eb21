/*
 * Stand-in for the VoIP SDK: precedence of a call on a precedence-enabled network (the stand-in
 * is none, so it names no level).
 */
package com.jaltatia.clientservices.call;

public enum CallPrecedenceLevel {
}
