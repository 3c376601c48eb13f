package com.peltevo.shugg.bean;

import java.io.Serializable;

/**
 * One membership offer of the server's configuration.
 */
public class VipConfigModel implements Serializable {
    private int config_id;
    private String name;
    private String price;
}
