package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT04
  extends Persistent {
} //end of VT04 class
