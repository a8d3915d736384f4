package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT11
  extends Persistent {
} //end of VT11 class
