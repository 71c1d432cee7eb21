/*
 * Base of the request bodies sent through the annotation APIs: each request names the server
 * command it runs. Subclasses add their parameters and implement the command accessors on the
 * shared command field.
 */
package com.annotation.base;

public abstract class BaseRequestBean {
    protected String command;

    public abstract String getCommand();

    public abstract void setCommand(String command);
}
