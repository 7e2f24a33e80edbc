/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welrino.welrino.views;

class UnusedPlaceholder {
}
