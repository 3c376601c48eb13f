package com.peltevo.shugg.chengdu;

import com.peltevo.shugg.retrofit.http.bean.BaseEntity;

/**
 * The envelope of the counting server's answers: the same code/msg/data shape as the app server's
 * (code 200 is success).
 */
public class BaseEntity_Cd<T> extends BaseEntity<T> {
}
