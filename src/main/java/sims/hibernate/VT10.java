package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT10
  extends Persistent {
} //end of VT10 class
