package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT30
  extends Persistent {
} //end of VT30 class
