/*
 * Stand-in for the VoIP SDK: the DTMF keys, each with the character it sends.
 */
package com.jaltatia.clientservices.call;

public enum DTMFType {
    ZERO('0'), ONE('1'), TWO('2'), THREE('3'), FOUR('4'), FIVE('5'), SIX('6'), SEVEN('7'), EIGHT('8'), NINE('9'),
    STAR('*'), POUND('#');

    final char key;

    DTMFType(char key) {
        this.key = key;
    }
}
