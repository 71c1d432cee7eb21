/*
 * Mutable holder exposing one public url string, null until assigned.
 */
package com.talromex.event;

public class UrlHolder {

    public String url;
}
