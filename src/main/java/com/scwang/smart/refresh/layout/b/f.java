/*
 * Combines h and i with mirrored header and footer callbacks. One pair receives a dragging flag, a
 * float percent, an int offset and both heights. Two pairs receive only the heights, and the last
 * pair receives a success flag.
 */
package com.scwang.smart.refresh.layout.b;

public interface f extends h, i {

    /**
     * The header and footer variants take the same parameters in the same order, so one
     * implementation can route both sides through shared logic.
     */
    void h(com.scwang.smart.refresh.layout.a.d header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);
    void c(com.scwang.smart.refresh.layout.a.d header, int headerHeight, int extendHeight);
    void l(com.scwang.smart.refresh.layout.a.d header, int headerHeight, int extendHeight);
    void j(com.scwang.smart.refresh.layout.a.d header, boolean success);
    void r(com.scwang.smart.refresh.layout.a.c_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);
    void u(com.scwang.smart.refresh.layout.a.c_2 footer, int footerHeight, int extendHeight);
    void v(com.scwang.smart.refresh.layout.a.c_2 footer, int footerHeight, int extendHeight);
    void k(com.scwang.smart.refresh.layout.a.c_2 footer, boolean success);
}
