package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT56
  extends Persistent {
} //end of VT56 class
