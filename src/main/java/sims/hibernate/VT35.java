package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT35
  extends Persistent {
} //end of VT35 class
