// Stand-in for the 2D engine's entity: what a scene holds.
package org.anddev.andengine.d;

public class b_2 {
}
