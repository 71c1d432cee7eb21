/*
 * Immutable event wrapper that carries one Boolean value.
 */
package com.talromex.event

class BooleanHolder(val value: Boolean)
