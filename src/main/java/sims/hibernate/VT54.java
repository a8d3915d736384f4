package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT54
  extends Persistent {
} //end of VT54 class
