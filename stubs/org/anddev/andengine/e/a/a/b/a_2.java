// Stand-in for the 2D engine's multi-touch exception.
package org.anddev.andengine.e.a.a.b;

public class a_2 extends Exception {
}
