/*
 * Stand-in for the VoIP SDK: a part of a SIP message body (the stand-in's server sends none).
 */
package com.jaltatia.clientservices.common;

public class MessageBodyPart {
}
