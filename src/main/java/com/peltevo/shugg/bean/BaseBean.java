package com.peltevo.shugg.bean;

import java.io.Serializable;

/**
 * Base of the server's list beans; T is the bean itself.
 */
public class BaseBean<T> implements Serializable {
}
