/*
 * Stand-in for the VoIP SDK: a point of a collaboration drawing (made by the engine).
 */
package com.jaltatia.clientservices.collaboration.drawing;

public class Point {
}
