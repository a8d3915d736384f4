package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT12
  extends Persistent {
} //end of VT12 class
