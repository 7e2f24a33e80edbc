/*
 * Serializable string-to-string map; getValues returns the live map, so callers edit it directly.
 */
package com.sysabex.common.data;

import java.io.Serializable;
import java.util.HashMap;

public class CustomData implements Serializable {

    private HashMap<String, String> values = new HashMap<String, String>();

    public HashMap<String, String> getValues() {
        return this.values;
    }
}
