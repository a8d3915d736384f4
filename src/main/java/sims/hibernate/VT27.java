package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT27
  extends Persistent {
} //end of VT27 class
