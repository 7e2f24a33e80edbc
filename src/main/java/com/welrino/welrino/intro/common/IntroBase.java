package com.welrino.welrino.intro.common;

/**
 * Empty class; it declares no fields or methods of its own.
 */
public class IntroBase {
}
