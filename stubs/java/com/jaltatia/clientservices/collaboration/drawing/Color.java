/*
 * Stand-in for the VoIP SDK: the colour of a collaboration drawing shape (made by the engine).
 */
package com.jaltatia.clientservices.collaboration.drawing;

public class Color {
}
