package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT34
  extends Persistent {
} //end of VT34 class
