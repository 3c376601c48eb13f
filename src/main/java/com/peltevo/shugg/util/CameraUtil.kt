package com.peltevo.shugg.util

import android.util.Size

/**
 * The camera size closest to the surface: the same size if the camera offers it, else the one whose
 * width/height ratio is nearest. Camera sizes are landscape, so a portrait surface is turned first.
 */
fun getCloselyPreSize(isPortrait: Boolean, surfaceWidth: Int, surfaceHeight: Int, preSizeList: List<Size>): Size? {
    val reqWidth = if (isPortrait) surfaceHeight else surfaceWidth
    val reqHeight = if (isPortrait) surfaceWidth else surfaceHeight
    preSizeList.firstOrNull { it.width == reqWidth && it.height == reqHeight }?.let { return it }
    val reqRatio = reqWidth.toFloat() / reqHeight
    return preSizeList.minByOrNull { Math.abs(it.width.toFloat() / it.height - reqRatio) }
}
