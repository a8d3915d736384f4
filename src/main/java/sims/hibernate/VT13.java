package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT13
  extends Persistent {
} //end of VT13 class
