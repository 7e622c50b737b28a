/*
 * Holds three mutable public ints, first, second and third, which the constructor sets together.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class IntTriple {

    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
