package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT16
  extends Persistent {
} //end of VT16 class
