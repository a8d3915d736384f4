package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT02
  extends Persistent {
} //end of VT02 class
