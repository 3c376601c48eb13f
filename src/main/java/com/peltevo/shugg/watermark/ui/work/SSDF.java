/*
 * Declares an empty public class with no fields or methods.
 */
package com.peltevo.shugg.watermark.ui.work;

public class SSDF {
}
