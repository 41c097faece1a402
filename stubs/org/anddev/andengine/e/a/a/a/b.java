// Stand-in for the 2D engine's multi-touch controller: given to the engine, it lets second fingers through.
package org.anddev.andengine.e.a.a.a;

public class b {
}
