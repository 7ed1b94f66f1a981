package com.ixtatia.bertha.android.lib.mvi;

public final class R {
    private R() {}
}
