package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT15
  extends Persistent {
} //end of VT15 class
