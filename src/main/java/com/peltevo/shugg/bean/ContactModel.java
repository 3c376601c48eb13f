package com.peltevo.shugg.bean;

import java.io.Serializable;

/**
 * Customer service contact as the server sends it.
 */
public class ContactModel implements Serializable {
    private String qq;

    public String getQq() {
        return qq;
    }

    @Override
    public String toString() {
        return "ContactModel{qq='" + qq + "'}";
    }
}
