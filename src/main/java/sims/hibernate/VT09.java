package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT09
  extends Persistent {
} //end of VT09 class
