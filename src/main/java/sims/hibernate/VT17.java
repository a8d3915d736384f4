package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT17
  extends Persistent {
} //end of VT17 class
