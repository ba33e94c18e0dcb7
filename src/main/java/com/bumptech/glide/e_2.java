/*
 * Groups many public, mutable fields that start as null, plus a final ArrayMap, a g built from 0,
 * l fixed at 4, and m.
 */
package com.bumptech.glide;

import L1.v_2;

import P1.H_2;

import androidx.collection.ArrayMap;

import java.util.List;

public final class e_2 {
    public v_2 c;
    public M1.c_2 d;
    public M1.g e;
    public N1.f_2 f;
    public O1.d_2 g;
    public O1.d_2 h;
    public N1.e_2 i;
    public N1.i_2 j;
    public H_2 k;
    public H_2 n;
    public O1.d_2 o;
    public List p;
    public final ArrayMap a = new ArrayMap<>();
    public final g b = new g(0);
    public final int l;
    public final j.g m;

    public e_2() {
        this.l = 4;
        // m receives this while the other public fields are still null.
        this.m = new j.g(12, this);
    }
}
