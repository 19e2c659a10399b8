/*
 * Holds a title and text passed as Message.obj.
 */
package com.km.pirate1.uc;

public class PramMessage {
    public String title;
    public String msg;
}
