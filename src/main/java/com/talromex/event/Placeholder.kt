package com.talromex.event

/**
 * @Description: 用于占位的Event
 */
class Placeholder
