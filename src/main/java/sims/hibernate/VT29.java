package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT29
  extends Persistent {
} //end of VT29 class
