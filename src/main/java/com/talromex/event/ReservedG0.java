/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.talromex.event;

public class ReservedG0 {
}
