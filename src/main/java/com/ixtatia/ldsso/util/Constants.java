/*
 * Holds the UTF-8 charset name as a shared string constant.
 */
package com.ixtatia.ldsso.util;

public class Constants {
    public static final String UTF_8 = "UTF-8";
}
