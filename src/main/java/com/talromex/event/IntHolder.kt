/*
 * Immutable event wrapper for an Int; the no-argument constructor sets value to 1.
 */
package com.talromex.event

class IntHolder @JvmOverloads constructor(val value: Int = 1)
