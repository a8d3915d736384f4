package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT20
  extends Persistent {
} //end of VT20 class
