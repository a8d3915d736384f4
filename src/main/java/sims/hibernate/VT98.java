/*
 * Empty final subclass of Persistent that adds only a public no-argument constructor.
 */
package sims.hibernate;

public final class VT98 extends Persistent {

    public VT98() {
    }

}
