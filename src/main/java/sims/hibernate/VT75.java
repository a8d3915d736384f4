package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT75
  extends Persistent {
} //end of VT75 class
