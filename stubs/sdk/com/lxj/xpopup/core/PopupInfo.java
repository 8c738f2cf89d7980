// Stand-in for XPopup (not served): a popup's options, under the short names the app's code uses.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** dismiss on back pressed */
    public Boolean a = Boolean.TRUE;
    /** dismiss on touch outside */
    public Boolean b = Boolean.TRUE;
    public Object c;
    /** corner radius, px */
    public float d = 15.0F;
    public Boolean e = Boolean.FALSE;
    public Object f;
    public boolean g = true;
    public boolean h;
    public boolean i = true;
    public boolean j;
    public boolean k;
}
