package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT73
  extends Persistent {
} //end of VT73 class
