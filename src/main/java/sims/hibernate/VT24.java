package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT24
  extends Persistent {
} //end of VT24 class
