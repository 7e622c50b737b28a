/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.drarivo.suite.lockscreen.utils;

class EmptyPlaceholder {
}
