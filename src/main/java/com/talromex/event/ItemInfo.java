/*
 * Public index, name and code fields; selectedIndex starts at -1, not 0.
 */
package com.talromex.event;

public class ItemInfo {
    public int itemIndex;
    public String itemName;
    public String itemCode;
    public int selectedIndex = -1;
}
