/*
 * Empty interface declaring no methods; implementing it requires no code.
 */
package com.talromex.listener;

public interface SilentListenerI {
}
