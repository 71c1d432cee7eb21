/*
 * Immutable event wrapper that holds one string in its from property.
 */
package com.talromex.event

class StringHolder(val from: String)
