package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT28
  extends Persistent {
} //end of VT28 class
