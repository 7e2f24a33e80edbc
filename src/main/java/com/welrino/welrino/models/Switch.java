/*
 * Holds a name and an enabled flag, with no behavior of its own.
 */
package com.welrino.welrino.models;

public class Switch {

    public boolean enabled;
    public String name;

    public Switch() {

    }
}
