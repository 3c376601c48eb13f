package com.peltevo.shugg.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Base of the app's rows stored with LitePal.
 */
public class BaseLitePalSupport extends LitePalSupport {
}
