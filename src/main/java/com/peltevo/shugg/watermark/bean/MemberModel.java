/*
 * Holds one member's data as a plain Serializable bean: the fields match the keys in the sample
 * comment, and each has a bare getter and setter with no checks or conversion.
 */
package com.peltevo.shugg.watermark.bean;

import java.io.Serializable;

public class MemberModel implements Serializable {


    /**
     * member_id : 13
     * nickname :
     * first_char : W
     * mobile :
     * is_self : n
     */

    private int member_id;
    private String nickname;
    private String first_char;
    private String mobile;
    /**
     * Kept as text, as in the sample value n, so any check on it compares strings rather than
     * reading a boolean.
     */
    private String is_self;
    /**
     * Extra flag not among the sample keys; it starts false and changes only through setSelect.
     */
    private boolean isSelect;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
